/*
 * Boots the client once per JVM and runs chat commands against it. start creates the client, which
 * becomes the static instance, then creates and runs the main entry points before the client ones.
 * It keeps both lists so tests can check which classes were made. run builds a fresh dispatcher
 * per command, so it sees every registration made so far.
 */
package net.evnofen.astudiolib;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.world.entity.player.Player;

/** Starts the client once for the whole run, as the game does, and runs chat commands through it. */
final class TestGame {

    static List<ModInitializer> mains;
    static List<ClientModInitializer> clients;

    /**
     * Synchronized, and guarded by the null check, so repeated calls start nothing twice and
     * return the same client.
     */
    static synchronized Minecraft start() {
        if (mains == null) {
            new Minecraft(new Player());
            mains = FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class);
            clients = FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class);
            mains.forEach(ModInitializer::onInitialize);
            clients.forEach(ClientModInitializer::onInitializeClient);
        }
        return Minecraft.getInstance();
    }

    /** Fires the registration callback on a new dispatcher, runs {@code command}, returns the feedback. */
    static List<String> run(String command) throws CommandSyntaxException {
        start();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        List<String> feedback = new ArrayList<>();
        // Feedback is collected in order, and the result is appended last. For a command that
        // sends nothing, the list is just ["result 1"]. A syntax error propagates and no list is
        // returned.
        int result = dispatcher.execute(command, message -> feedback.add(message.getString()));
        feedback.add("result " + result);
        return feedback;
    }
}
