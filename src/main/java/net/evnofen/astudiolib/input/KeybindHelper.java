/*
 * Registers keyboard mappings through Fabric's key-mapping helper and offers thin wrappers for
 * querying them each client tick. Every registration path ends in the three-argument register
 * method. That method turns a category translation string into a KeyMapping.Category, wraps the
 * GLFW key code as a KEYSYM input, registers the mapping and records it in a static list. Callers
 * keep the returned mapping and poll it with isHeld or consumePress.
 */
package net.evnofen.astudiolib.input;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

public final class KeybindHelper {

    private KeybindHelper() {}

    /* ------------------------------------------------------------------ */
    /*  Registration                                                       */
    /* ------------------------------------------------------------------ */

    private static final List<KeyMapping> registered = new ArrayList<>();

    /**
     * Register a key mapping with the default "Miscellaneous" category.
     *
     * @param translationKey  e.g. {@code "key.mymod.messenger"}
     * @param glfwKey         e.g. {@code GLFW_KEY_M}
     * @return the created {@link KeyMapping} for {@link #consumePress} / {@link #isHeld}
     */
    public static KeyMapping register(String translationKey, int glfwKey) {
        return register(translationKey, glfwKey, "key.categories.misc");
    }

    public static KeyMapping register(String translationKey, int glfwKey, String category) {

        KeyMapping kb = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(translationKey, InputConstants.Type.KEYSYM, glfwKey, categoryFor(category))
        );
        // Mappings are appended in registration order, and nothing shown removes them.
        registered.add(kb);
        return kb;
    }

    /**
     * Null and unrecognised strings fall back to MISC, and "key.categories.ui" also maps to MISC.
     * For example, "key.categories.gameplay" gives GAMEPLAY, while "key.mymod" gives MISC.
     */
    private static KeyMapping.Category categoryFor(String translationCategory) {
        if (translationCategory == null) return KeyMapping.Category.MISC;
        return switch (translationCategory) {
            case "key.categories.movement"    -> KeyMapping.Category.MOVEMENT;
            case "key.categories.gameplay"    -> KeyMapping.Category.GAMEPLAY;
            case "key.categories.multiplayer" -> KeyMapping.Category.MULTIPLAYER;
            case "key.categories.inventory"   -> KeyMapping.Category.INVENTORY;
            case "key.categories.creative"    -> KeyMapping.Category.CREATIVE;
            case "key.categories.ui"          -> KeyMapping.Category.MISC;
            default                           -> KeyMapping.Category.MISC;
        };
    }

    /**
     * Register a key mapping that starts unbound (user must assign in Controls).
     *
     * @param translationKey e.g. {@code "key.mymod.special"}
     * @return the created {@link KeyMapping}
     */
    public static KeyMapping registerUnbound(String translationKey) {
        // A key code of -1 makes the mapping start with no key assigned, in the MISC category.
        return register(translationKey, -1, "key.categories.misc");
    }

    /* ------------------------------------------------------------------ */
    /*  Per-tick helpers                                                   */
    /* ------------------------------------------------------------------ */

    public static boolean isHeld(KeyMapping kb) {
        return kb.isDown();
    }


    public static boolean consumePress(KeyMapping kb) {
        // Each true result uses up one queued press, so two calls after a single press return
        // true, then false. isHeld reports the live down state without consuming anything.
        return kb.consumeClick();
    }


    public static void tickAll() {
    }
}
