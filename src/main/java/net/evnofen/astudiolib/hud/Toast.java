package net.evnofen.astudiolib.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

/**
 * Convenience wrapper around Minecraft's {@link SystemToast} — the small popup
 * notifications that appear in the top-right corner.
 *
 * <pre>{@code
 * Toast.show("IrisBar", "Equalizer colour updated");
 * Toast.show(Component.literal("Timeline"), Component.literal("Marker added"));
 * }</pre>
 *
 * <p>If the signature changes, only this file needs patching — not every consumer mod.
 */
public final class Toast {

    private Toast() {}

    /**
     * Show a two-line toast.
     *
     * @param title   first line
     * @param message smaller second line
     */
    public static void show(String title, String message) {
        // Plain strings are wrapped as literal components, with no translation lookup.
        show(Component.literal(title), Component.literal(message));
    }

    /**
     * Show a two-line toast with pre-built components (supports colour codes, translation keys, etc.).
     */
    public static void show(Component title, Component message) {
        Minecraft client = Minecraft.getInstance();
        // Without a client instance the call does nothing.
        if (client == null) return;

        SystemToast.add(
                client.getToastManager(),
                SystemToast.SystemToastId.NARRATOR_TOGGLE,
                title,
                message
        );
    }

    /**
     * Convenience overload for a single-line toast (message omitted).
     */
    public static void show(String title) {
        // null is passed as the message, so the toast has only a title line.
        show(Component.literal(title), null);
    }
}
