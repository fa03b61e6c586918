package net.evnofen.astudiolib.hud;

import net.evnofen.astudiolib.util.Easing;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Pure-rendering utilities for custom HUD modules.
 * Nothing here touches game state — every method takes the
 * {@link GuiGraphicsExtractor} and coordinates from the caller.
 */
public final class HudRenderer {

    private HudRenderer() {}

    // -------------------------------------------------------------------------
    // Colour helpers
    // -------------------------------------------------------------------------

    /** Pack a 24-bit RGB colour with an integer alpha (0–255) into an ARGB int.
     *
     * <p>Animation system with easing curve or decaying timer,
     * <p>multiply the alpha value by other animation alpha and pass the final value as the alpha arg.
     * <p>This works for most widgets like toggles or list entries.
     */
    public static int color(int rgb, int alpha) {
        // The clamp keeps alpha inside one byte: 300 becomes 255 and -5 becomes 0, so the shift
        // cannot carry into other bits.
        alpha = Math.max(0, Math.min(255, alpha));
        // The top byte of rgb is masked off, so any alpha already in it is replaced;
        // color(0xFF1A1A2E, 128) gives 0x801A1A2E.
        return (alpha << 24) | (rgb & 0x00FFFFFF);
    }

    /** Overload that accepts a float alpha (0.0–1.0). */
    public static int color(int rgb, float alpha) {
        // The result is truncated, so 0.5f gives 127. Values outside 0 to 1 are clamped by the int
        // overload.
        return color(rgb, (int)(alpha * 255));
    }

    // -------------------------------------------------------------------------
    // Panel primitives
    // -------------------------------------------------------------------------

    /** Flat dark fill — the standard island background. */
    public static final int PANEL_BG = 0x1A1A2E;

    public static void drawPanel(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int alpha) {
        ctx.fill(x, y, x + w, y + h, color(PANEL_BG, alpha));
    }

    /**
     * Soft accent-tinted inner glow across the top edge of a panel.
     *
     * <p>It is needed as a helper for accent borders.
     * <p>Usually not used alone.
     */
    public static void drawTopGlow(GuiGraphicsExtractor ctx, int x, int y, int w, int accentColor, int alpha) {
        // Six rows inset 1px from each side. Alpha falls from 0.48·alpha to 0.08·alpha; at alpha
        // 255 that is 122 down to 20.
        for (int row = 0; row < 6; row++) {
            ctx.fill(x + 1, y + 1 + row, x + w - 1, y + 2 + row,
                    color(accentColor, (int)(alpha * 0.08f * (6 - row))));
        }
    }

    /**
     * Accent border — top and bottom edges pulse, sides stay at full alpha.
     * Pass the current frame's alpha so the border fades correctly during intro/outro.
     */
    public static void drawBorders(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int accentColor, int alpha, long time) {
        // phase swings between 0.5 and 1.0. With time in ms, one pulse lasts about 2513 ms (2π /
        // 0.0025).
        float phase = (float)(Math.sin(time * 0.0025) * 0.25f + 0.75f);

        // Top and bottom borders pulse, giving the whole island a live feeling
        ctx.fill(x,        y,         x + w, y + 1,     color(accentColor, (int)(alpha * phase)));
        ctx.fill(x,        y + h - 1, x + w, y + h,     color(accentColor, (int)(alpha * phase)));

        // Side borders
        ctx.fill(x,         y,        x + 1, y + h,     color(accentColor, alpha));
        ctx.fill(x + w - 1, y,        x + w, y + h,     color(accentColor, alpha));
    }

    /**
     * 1-pixel horizontal rule, inset from both ends.
     * Useful for separating header from media rows, or rows within lists.
     */
    public static void drawDivider(GuiGraphicsExtractor ctx, int x, int y, int w, int accentColor, int alpha) {
        // The rule is visible only when w is greater than 20, because of the 10px inset on each
        // end.
        int inset = 10;
        ctx.fill(x + inset, y, x + w - inset, y + 1, color(accentColor, (int)(alpha * 0.35f)));
    }

    /**
     * Corner bracket decorations — small L-shaped accents in the four corners.
     * Fades in/out over time.
     */
    public static void drawCornerBrackets(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int accentColor, int alpha, long time) {
        // Each arm spans 2 to 8 px from its corner, so w and h below 16 make opposite brackets
        // overlap.
        int len   = 6;
        int thick = 1;
        int off   = 2;

        // Opacity pulses with a sine wave
        int sweep = (int)(alpha * (Math.sin(time * 0.004) * 0.5 + 0.5));

        // top-left
        ctx.fill(x + off,         y + off,          x + off + len,         y + off + thick,      color(accentColor, sweep));
        ctx.fill(x + off,         y + off,          x + off + thick,       y + off + len,        color(accentColor, sweep));
        // top-right
        ctx.fill(x + w - off-len, y + off,          x + w - off,           y + off + thick,      color(accentColor, sweep));
        ctx.fill(x + w - off-thick, y + off,        x + w - off,           y + off + len,        color(accentColor, sweep));
        // bottom-left
        ctx.fill(x + off,         y + h - off - thick, x + off + len,      y + h - off,          color(accentColor, sweep));
        ctx.fill(x + off,         y + h - off - len,   x + off + thick,    y + h - off,          color(accentColor, sweep));
        // bottom-right
        ctx.fill(x + w - off-len, y + h - off - thick, x + w - off,        y + h - off,          color(accentColor, sweep));
        ctx.fill(x + w - off-thick, y + h - off - len, x + w - off,        y + h - off,          color(accentColor, sweep));
    }

    // -------------------------------------------------------------------------
    // Shimmer / animated highlights
    // -------------------------------------------------------------------------

    /**
     * Periodic sweep — a bright vertical slice that crosses the panel every few seconds.
     * One full crossing takes {@code CYCLE} ms, pauses for {@code PAUSE} ms, repeats.
     * Call once per frame; timing comes from the {@code time} argument.
     */
    public static void drawShimmer(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int alpha, long time, float strength) {
        final long CYCLE = 1200;
        final long PAUSE = 2800;
        final long total = CYCLE + PAUSE;
        // total is 4000 ms. For time 5000, elapsed is 1000, inside the 1200 ms sweep, so linear is
        // about 0.833.
        long elapsed = time % total;

        if (elapsed >= CYCLE) return; // in the pause window

        // Eased x position
        float linear = (float) elapsed / CYCLE;
        float eased  = Easing.easeInOut(linear);
        // At eased 1 the streak sits on the panel's right edge, x + w.
        int shimX    = (int)(x + eased * w);

        // Bright vertical streak 4px wide, white overlay
        for (int sw = 0; sw < 4; sw++) {
            ctx.fill(shimX - sw, y + 1, shimX - sw + 1, y + h - 1,
                    color(0xFFFFFF, (int)(alpha * strength * (4 - sw))));
        }
    }

    // -------------------------------------------------------------------------
    // Progress bar
    // -------------------------------------------------------------------------

    /**
     * Thin progress bar — a dim track and a filled portion.
     * Uses a neutral track colour so it reads well against any background.
     *
     * @param progress value in [0.0, 1.0]
     * @param fillColor RGB fill colour
     */
    public static void drawBar(GuiGraphicsExtractor ctx, int x, int y, int w, int h, float progress, int fillColor, int alpha) {
        // The fill width is truncated: w 100 with progress 0.333 gives 33px.
        progress = Math.max(0f, Math.min(1f, progress));

        // Track
        ctx.fill(x, y, x + w, y + h, color(0x333333, alpha));
        // Fill
        ctx.fill(x, y, x + (int)(w * progress), y + h, color(fillColor, alpha));
    }

    // -------------------------------------------------------------------------
    // Tooltip box
    // -------------------------------------------------------------------------

    /**
     * Dark tooltip background with a 1-px accent border.
     * Caller is responsible for drawing the text inside.
     */
    public static void drawTooltipBox(GuiGraphicsExtractor ctx, int x, int y, int w, int h, int accentColor, int bgAlpha) {
        // The border is drawn over the fill, and both use bgAlpha.
        ctx.fill(x, y, x + w, y + h, color(0x101018, bgAlpha));
        // Accent border — 1px
        ctx.fill(x,         y,         x + w, y + 1,     color(accentColor, bgAlpha));
        ctx.fill(x,         y + h - 1, x + w, y + h,     color(accentColor, bgAlpha));
        ctx.fill(x,         y,         x + 1, y + h,     color(accentColor, bgAlpha));
        ctx.fill(x + w - 1, y,         x + w, y + h,     color(accentColor, bgAlpha));
    }

    /**
     * Text with a padded rectangular background — standard for tooltip labels.
     *
     * @param pad     horizontal + vertical inner padding in pixels
     */
    public static void drawTextWithBackground(GuiGraphicsExtractor ctx, Font font, Component text, int textX, int textY, int textColor, int bgColor, int bgAlpha, int pad) {
        int tw = font.width(text);
        int th = font.lineHeight;

        // The background extends pad pixels on every side of the text. Text 40px wide with pad 3
        // gives a 46px box.
        ctx.fill(textX - pad, textY - pad,
                textX + tw + pad, textY + th + pad,
                color(bgColor, bgAlpha));

        ctx.text(font, text, textX, textY, textColor, true);
    }

    // -------------------------------------------------------------------------
    // Blur / fade gradients
    // -------------------------------------------------------------------------

    /**
     * Top-edge fade-out gradient.
     * Renders rows fading from the panel background colour to transparent,
     * drawn over content to simulate clipping.
     */
    public static void drawFadeTop(GuiGraphicsExtractor ctx, int x, int y, int w, int fadeHeight, int alpha) {
        for (int row = 0; row < fadeHeight; row++) {
            // Row 0 gets full alpha and the last row alpha/fadeHeight. A fadeHeight of 0 or less
            // draws nothing.
            float t = 1f - (float) row / fadeHeight; // 1 → 0
            ctx.fill(x, y + row, x + w, y + row + 1, color(PANEL_BG, (int)(alpha * t)));
        }
    }

    /** Bottom-edge fade-out gradient — mirror of {@link #drawFadeTop}. */
    public static void drawFadeBottom(GuiGraphicsExtractor ctx, int x, int y, int w, int fadeHeight, int alpha) {
        for (int row = 0; row < fadeHeight; row++) {
            // Row 0 is transparent and the last row reaches (fadeHeight-1)/fadeHeight of alpha.
            float t = (float) row / fadeHeight; // 0 → 1
            ctx.fill(x, y + row, x + w, y + row + 1, color(PANEL_BG, (int)(alpha * t)));
        }
    }

    // -------------------------------------------------------------------------
    // Scrollbar (for list-panel modules)
    // -------------------------------------------------------------------------

    /**
     * Thin right-side scrollbar for vertical lists.
     *
     * @param h        visible window height
     * @param scrollY  current vertical scroll offset in pixels
     * @param totalH   total scrollable content height
     */
    public static void drawScrollbar(GuiGraphicsExtractor ctx, int x, int y, int h, int scrollY,
                                     int totalH, int accentColor, int alpha) {
        // Also prevents a division by zero from totalH - h below.
        if (totalH <= h) return; // nothing to scroll

        int barW = 3;
        // Track
        ctx.fill(x, y, x + barW, y + h, color(0x333333, (int)(alpha * 0.4f)));

        // Thumb
        float ratio  = (float) h / totalH;
        // The thumb is at least 12px tall. With h 100 and totalH 400, ratio is 0.25, giving a 25px
        // thumb.
        int   thumbH = Math.max(12, (int)(h * ratio));
        // pos is 0 at the top and 1 at scrollY == totalH - h. scrollY must stay in that range to
        // keep the thumb within the track.
        float pos    = (float) scrollY / (totalH - h);
        // With scrollY 150, h 100, totalH 400 and a 25px thumb, pos is 0.5 and thumbY is y + 37.
        int   thumbY = y + (int)(pos * (h - thumbH));

        ctx.fill(x, thumbY, x + barW, thumbY + thumbH, color(accentColor, (int)(alpha * 0.75f)));
    }
}
