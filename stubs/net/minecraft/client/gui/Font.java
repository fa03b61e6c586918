// Stand-in for the game's HUD font: fixed 6-pixel glyph advance, 9-pixel lines.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {

    public static final int ADVANCE = 6;

    public final int lineHeight = 9;

    public int width(Component text) {
        return text.getString().length() * ADVANCE;
    }
}
