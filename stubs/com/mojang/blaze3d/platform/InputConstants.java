// Stand-in for the game's input constants.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    /**
     * Only KEYSYM here; the game's enum also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }
}
