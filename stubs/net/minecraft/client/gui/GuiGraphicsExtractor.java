// Stand-in for the game's renderer: draws into a BufferedImage instead of the screen.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {

    private final Graphics2D g;

    public GuiGraphicsExtractor(BufferedImage image) {
        this.g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    }

    /** Blends {@code argb} over (x1, y1) up to but not including (x2, y2); corners in either order. */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        if (shadow) draw(text.getString(), x + 1, y + 1, (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
        draw(text.getString(), x, y, color);
    }

    private void draw(String s, int x, int y, int color) {
        g.setColor(new Color(color, true));
        for (int i = 0; i < s.length(); i++) {
            g.drawString(String.valueOf(s.charAt(i)), x + i * Font.ADVANCE, y + 8);
        }
    }
}
