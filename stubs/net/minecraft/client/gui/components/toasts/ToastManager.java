// Stand-in for the game's toast manager: shows a toast by printing it, and keeps the shown toasts.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

public class ToastManager {

    public final List<SystemToast> shown = new ArrayList<>();

    /**
     * Shown immediately, never queued.
     */
    public void addToast(SystemToast toast) {
        System.out.println("[Toast] " + toast.title().getString()
                + (toast.message() == null ? "" : " | " + toast.message().getString()));
        shown.add(toast);
    }
}
