// Stand-in for the game client: holds the player, the HUD font and the toast manager.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static Minecraft instance;

    public final Player player;
    public final Font font = new Font();
    private final ToastManager toastManager = new ToastManager();

    public Minecraft(Player player) {
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public ToastManager getToastManager() { return toastManager; }
}
