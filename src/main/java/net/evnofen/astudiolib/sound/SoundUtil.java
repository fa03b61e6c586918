package net.evnofen.astudiolib.sound;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public final class SoundUtil {

    private SoundUtil() {}


    public static void play(Player player, SoundEvent sound, float volume, float pitch) {
        player.playSound(sound, volume, pitch);
    }

    /**
     * Play a sound at default pitch and volume
     */
    public static void play(Player player, SoundEvent sound) {
        player.playSound(sound, 1f, 1f);
    }

    /**
     * Play a sound with custom pitch, default volume
     */
    public static void playPitched(Player player, SoundEvent sound, float pitch) {
        player.playSound(sound, 1f, pitch);
    }

    /**
     * Play a sound with randomized pitch for variety
     */
    public static void playRandom(Player player, SoundEvent sound, float volume, float pitchMin, float pitchMax) {
        // Math.random is in [0, 1), so for 0.8 to 1.2 the pitch is 0.8 plus up to 0.4, never quite
        // reaching 1.2.
        float pitch = pitchMin + (float)(Math.random() * (pitchMax - pitchMin));
        player.playSound(sound, volume, pitch);
    }
}
