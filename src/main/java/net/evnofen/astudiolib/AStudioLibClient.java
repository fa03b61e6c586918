/*
 * Client-side entry point that hooks Fabric events. When client commands are registered,
 * StudioCommand.build turns whatever has already been passed to StudioCommand.register into the
 * /studiolib tree, so registrations made after that are not picked up. At the end of every client
 * tick it advances TickScheduler and then polls keybinds.
 */
package net.evnofen.astudiolib;

import net.evnofen.astudiolib.command.StudioCommand;
import net.evnofen.astudiolib.input.KeybindHelper;
import net.evnofen.astudiolib.util.TickScheduler;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class AStudioLibClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        // ── Unified /studiolib command ─────────────────────────────────────
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, _) ->
                StudioCommand.build(dispatcher)
        );

        // ── Tick scheduler + keybind polling ──────────────────────────────
        ClientTickEvents.END_CLIENT_TICK.register(_ -> {
            TickScheduler.tick();
            KeybindHelper.tickAll();
        });
    }
}
