/*
 * Tests the config, tick scheduler, key binding, toast and sound helpers against the client from
 * TestGame.start, which the other test classes share. Ticks are simulated by firing the
 * end-of-tick event directly, and the scheduler's tasks run on it. State lives in static
 * registries and lists, so tests clear the scheduler or read only the newest entries.
 */
package net.evnofen.astudiolib;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.evnofen.astudiolib.config.LibConfig;
import net.evnofen.astudiolib.hud.Toast;
import net.evnofen.astudiolib.input.KeybindHelper;
import net.evnofen.astudiolib.sound.SoundUtil;
import net.evnofen.astudiolib.util.TickScheduler;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class LibraryCallsTest {

    static class Settings {
        String name;
        int level;
        boolean enabled;
    }

    /**
     * The game is started during class initialisation, so the client exists before any test runs.
     */
    private static final Minecraft client = TestGame.start();
    private static final SoundEvent CLICK = new SoundEvent("ui.button.click");

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    @Test
    void configWrittenIsReadBackAndMissingOrMalformedReadsNull() throws Exception {
        Settings s = new Settings();
        s.name = "iris";
        s.level = 3;
        s.enabled = true;
        LibConfig.write("roundtrip", s);
        Settings back = LibConfig.read("roundtrip", Settings.class);
        assertEquals(List.of("iris", 3, true), List.of(back.name, back.level, back.enabled));
        assertNull(LibConfig.read("nosuchmod", Settings.class));
        // A truncated JSON file gives null, not an exception, just as a missing one does. The file
        // name is the id followed by ".json" in the config directory.
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("broken.json"), "{\"name\": \"ir");
        assertNull(LibConfig.read("broken", Settings.class));
    }

    @Test
    void scheduledTasksRunOnClientTicks() {
        // The scheduler is static, so leftovers from other runs are cancelled first.
        TickScheduler.cancelAll();
        List<String> runs = new ArrayList<>();
        TickScheduler.schedule(3, () -> runs.add("once"));
        TickScheduler.scheduleRepeating(2, 4, () -> runs.add("repeat"));
        // Worked trace. At tick 1 the outer task schedules the inner one, which runs at tick 2
        // after "repeat", whose first run is due at tick 2. "once" runs at tick 3. The second
        // "repeat" comes at tick 6, four ticks after the first.
        TickScheduler.schedule(1, () -> TickScheduler.schedule(1, () -> runs.add("nested")));

        ticks(2);
        assertEquals(List.of("repeat", "nested"), runs);
        ticks(1);
        assertEquals(List.of("repeat", "nested", "once"), runs);
        ticks(3);
        assertEquals(2, runs.stream().filter("repeat"::equals).count(), "repeats after its interval");
        ticks(20);
        assertEquals(1, runs.stream().filter("once"::equals).count(), "a one-shot runs once");

        // cancelAll also stops the repeating task, so ten more ticks add nothing.
        TickScheduler.cancelAll();
        runs.clear();
        ticks(10);
        assertEquals(List.of(), runs);
    }

    @Test
    void keyMappingsTakeTheirCategoryAndCountPresses() {
        // A known category string maps to its enum, while an unknown string or null falls back to
        // MISC. An unbound key has −1 as its default key.
        assertEquals(KeyMapping.Category.MOVEMENT, KeybindHelper.register("key.t.move", 87, "key.categories.movement").getCategory());
        assertEquals(KeyMapping.Category.MISC, KeybindHelper.register("key.t.odd", 88, "key.categories.odd").getCategory());
        assertEquals(KeyMapping.Category.MISC, KeybindHelper.register("key.t.null", 89, null).getCategory());
        assertEquals(-1, KeybindHelper.registerUnbound("key.t.unbound").getDefaultKey());

        KeyMapping key = KeybindHelper.register("key.t.press", 84);
        // Going down counts one click. consumePress takes it, and a second call returns false
        // while the key is still held. isHeld follows only the down state.
        key.setDown(true);
        assertTrue(KeybindHelper.isHeld(key));
        assertTrue(KeybindHelper.consumePress(key));
        assertFalse(KeybindHelper.consumePress(key));
        key.setDown(false);
        assertFalse(KeybindHelper.isHeld(key));
    }

    @Test
    void toastsReachTheToastManager() {
        Toast.show("Title", "Message");
        Toast.show("Only title");
        // The shown list keeps growing across tests, so only its last two entries are read. A
        // title-only toast has a null message.
        var shown = client.getToastManager().shown;
        var two = shown.get(shown.size() - 2);
        assertEquals("Title Message", two.title().getString() + " " + two.message().getString());
        assertNull(shown.getLast().message());
        assertEquals("Only title", shown.getLast().title().getString());
    }

    @Test
    void soundsPassVolumeAndPitch() {
        Player player = client.player;
        // Fifty random plays check that the volume passes through unchanged and each pitch lies
        // within 0.8 to 1.2 inclusive.
        for (int i = 0; i < 50; i++) SoundUtil.playRandom(player, CLICK, 0.5f, 0.8f, 1.2f);
        assertTrue(player.played.stream().allMatch(p -> p.volume() == 0.5f && p.pitch() >= 0.8f && p.pitch() <= 1.2f));

        SoundUtil.play(player, CLICK, 0.3f, 1.5f);
        assertEquals(new Player.Played(CLICK, 0.3f, 1.5f), player.played.getLast());
        // Without arguments, volume and pitch both default to 1. playPitched keeps the volume at
        // 1.
        SoundUtil.play(player, CLICK);
        assertEquals(new Player.Played(CLICK, 1f, 1f), player.played.getLast());
        SoundUtil.playPitched(player, CLICK, 0.7f);
        assertEquals(new Player.Played(CLICK, 1f, 0.7f), player.played.getLast());
    }
}
