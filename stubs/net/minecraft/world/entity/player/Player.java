// Stand-in for the game's player: plays a sound by printing it, and keeps what it played.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;

public class Player {

    public record Played(SoundEvent sound, float volume, float pitch) {}

    public final List<Played> played = new ArrayList<>();

    public void playSound(SoundEvent sound, float volume, float pitch) {
        System.out.printf("[Sound] %s volume %.2f pitch %.2f%n", sound.location(), volume, pitch);
        played.add(new Played(sound, volume, pitch));
    }
}
