// The game's part, played on the console: loads AStudioLib the way Fabric does, adds the consumer
// module "example", runs the client at 20 ticks a second and reads chat commands from standard input.
package net.evnofen.example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import javax.imageio.ImageIO;

import net.evnofen.astudiolib.command.StudioCommand;
import net.evnofen.astudiolib.config.LibConfig;
import net.evnofen.astudiolib.hud.HudRenderer;
import net.evnofen.astudiolib.hud.ParticleSystem;
import net.evnofen.astudiolib.hud.Toast;
import net.evnofen.astudiolib.input.KeybindHelper;
import net.evnofen.astudiolib.sound.SoundUtil;
import net.evnofen.astudiolib.util.TickScheduler;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class ExampleGame {

    /**
     * Marks the end of standard input in the line queue. The reader trims every line, and trim
     * strips characters up to the space, NUL included, so typed input can never equal this value.
     */
    private static final String END = "\0end";

    /**
     * The client must exist before anything else, because its constructor makes it the instance
     * that Minecraft.getInstance() returns, and the example's sound and hud commands read that
     * instance.
     */
    public static void main(String[] args) throws InterruptedException {
        Minecraft client = new Minecraft(new Player());
        // Main entry points run before client entry points. Both are created from the
        // fabric.mod.json files found on the class path.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // The example module is initialised directly rather than found as an entry point. It runs
        // after the library's initialisers and before the registration callback below fires.
        new ExampleModule().onInitializeClient();

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Feedback is printed without formatting codes: "§." drops each section sign with the
        // character after it, so "§7— Answers pong" prints as "— Answers pong".
        FabricClientCommandSource source = message -> System.out.println(message.getString().replaceAll("§.", ""));
        // The callback fires once, on this one dispatcher, so its listeners only add commands here
        // at this point.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // readLine blocks, so a separate thread reads standard input while the loop keeps ticking.
        // After end of input or a read error it queues END, which stops the loop.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line.trim());
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(END);
        });
        // As a daemon, the reader cannot keep the JVM running once main returns.
        reader.setDaemon(true);
        reader.start();

        // Each pass fires the end-of-tick event, then runs every line queued since the last pass,
        // then sleeps. A tick therefore takes 50 ms plus the time its work needs.
        while (true) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            for (String line; (line = lines.poll()) != null; ) {
                // Returning ends main. Any lines still in the queue are dropped.
                if (line.equals(END)) return;
                if (line.startsWith("/")) {
                    try {
                        // The slash is stripped before dispatch, so "/studiolib example toast"
                        // runs "studiolib example toast".
                        dispatcher.execute(line.substring(1), source);
                    } catch (CommandSyntaxException e) {
                        // A bad command only prints its message, and the loop goes on with the
                        // next line. Lines that start with neither "/" nor "press " are ignored.
                        System.out.println(e.getMessage());
                    }
                } else if (line.startsWith("press ")) {
                    // "press " is six characters long, so "press key.example.toast" yields the
                    // name "key.example.toast".
                    String name = line.substring(6);
                    KeyMapping key = KeyMappingHelper.find(name);
                    if (key == null) {
                        System.out.println("No key mapping named " + name);
                        continue;
                    }
                    // Pressing and then releasing counts one click, because setDown counts a click
                    // on each change from up to down. The tick listener consumes that click on the
                    // next pass, since the tick fires before lines are read.
                    key.setDown(true);
                    key.setDown(false);
                }
            }
            Thread.sleep(50);
        }
    }

    /** A consumer mod of AStudioLib: its client init registers its commands and its key. */
    static class ExampleModule implements ClientModInitializer {

        /**
         * Save always writes a new instance, so these defaults are exactly what ends up in the
         * file.
         */
        static class ExampleConfig {
            String greeting = "hello";
            int volume = 80;
            boolean particles = true;
        }

        @Override
        public void onInitializeClient() {
            // The command returns 1 as its result and sends no feedback.
            StudioCommand.register("example", "toast", "Show a toast", _ -> {
                Toast.show("Example", "Hello from /studiolib");
                return 1;
            });
            StudioCommand.register("example", "save", "Save the example config", ctx -> {
                LibConfig.write("example", new ExampleConfig());
                return say(ctx, "Saved config/example.json");
            });
            StudioCommand.register("example", "load", "Load the example config", ctx -> {
                // Read gives null when no config file exists, and also when the file cannot be
                // parsed.
                ExampleConfig cfg = LibConfig.read("example", ExampleConfig.class);
                return say(ctx, cfg == null ? "No example config saved yet."
                        : "greeting=" + cfg.greeting + ", volume=" + cfg.volume + ", particles=" + cfg.particles);
            });
            StudioCommand.register("example", "later", "Show a toast in two seconds", ctx -> {
                // At 50 ms a tick, 40 ticks come to the two seconds the description promises.
                TickScheduler.schedule(40, () -> Toast.show("Example", "Two seconds later"));
                return say(ctx, "Toast scheduled in 40 ticks.");
            });
            StudioCommand.register("example", "sound", "Play a click at a random pitch", _ -> {
                // The volume is 1, and the pitch is drawn between 0.8 and 1.2.
                SoundUtil.playRandom(Minecraft.getInstance().player, new SoundEvent("ui.button.click"), 1f, 0.8f, 1.2f);
                return 1;
            });
            StudioCommand.register("example", "hud", "Draw one HUD frame into hud.png", ctx -> {
                drawHud();
                return say(ctx, "Wrote hud.png");
            });

            KeyMapping toastKey = KeybindHelper.register("key.example.toast", 84); // GLFW_KEY_T
            // The while loop drains every click counted since the last tick, so two presses in one
            // tick show two toasts.
            ClientTickEvents.END_CLIENT_TICK.register(_ -> {
                while (KeybindHelper.consumePress(toastKey)) Toast.show("Example", "Key pressed");
            });
        }

        /**
         * Sends the text as feedback and returns 1 as the command's result.
         */
        private static int say(CommandContext<FabricClientCommandSource> ctx, String text) {
            ctx.getSource().sendFeedback(Component.literal(text));
            return 1;
        }

        /**
         * Draws one still frame into a 320 by 140 image, with the panel inset 10 pixels on each
         * side. Time is fixed at 600, so the animated borders, brackets and shimmer look the same
         * on every run.
         */
        private static void drawHud() {
            BufferedImage image = new BufferedImage(320, 140, BufferedImage.TYPE_INT_ARGB);
            GuiGraphicsExtractor ctx = new GuiGraphicsExtractor(image);
            var font = Minecraft.getInstance().font;
            int x = 10, y = 10, w = 300, h = 120, accent = 0x55CCFF;
            long time = 600;

            // The panel goes first because each later call blends over what is already drawn.
            HudRenderer.drawPanel(ctx, x, y, w, h, 235);
            HudRenderer.drawTopGlow(ctx, x, y, w, accent, 255);
            HudRenderer.drawBorders(ctx, x, y, w, h, accent, 255, time);
            HudRenderer.drawCornerBrackets(ctx, x, y, w, h, accent, 255, time);
            HudRenderer.drawTextWithBackground(ctx, font, Component.literal("AStudioLib"), x + 14, y + 10, 0xFFFFFFFF, 0x000000, 160, 3);
            HudRenderer.drawDivider(ctx, x, y + 28, w, accent, 255);
            HudRenderer.drawShimmer(ctx, x, y, w, h, 255, time, 0.1f);
            // A progress of 0.6 on a 200-pixel track fills 120 pixels.
            HudRenderer.drawBar(ctx, x + 14, y + 38, 200, 4, 0.6f, accent, 255);
            HudRenderer.drawTooltipBox(ctx, x + 14, y + 52, 130, 20, accent, 230);
            ctx.text(font, Component.literal("Tooltip"), x + 20, y + 58, 0xFFFFFFFF, false);
            HudRenderer.drawFadeTop(ctx, x + 1, y + 80, w - 2, 8, 255);
            HudRenderer.drawFadeBottom(ctx, x + 1, y + h - 10, w - 2, 8, 255);
            // This is 240 of content in an 80-pixel-high bar, scrolled 30 in. That overflows, so
            // the scrollbar is drawn.
            HudRenderer.drawScrollbar(ctx, x + w - 8, y + 34, 80, 30, 240, accent, 255);

            ParticleSystem particles = new ParticleSystem(30);
            particles.init(x, y, w, h);
            // Thirty updates let the particles drift upward from their starting places before the
            // single frame is rendered.
            for (int i = 0; i < 30; i++) particles.update();
            particles.render(ctx, 0xFFFFFF, 1f);

            // drawHud declares no checked exception, so a failed write is rethrown unchecked out
            // of the command. The file lands in the working directory.
            try {
                ImageIO.write(image, "png", new File("hud.png"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
