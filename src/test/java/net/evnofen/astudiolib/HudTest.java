/*
 * Tests the HUD helpers by drawing into a transparent 100 by 60 ARGB image and reading pixels
 * back. A pixel counts as drawn when its ARGB value is nonzero. Covered are the easing curve,
 * colour packing, bar fill, when the scrollbar shows, shimmer timing, and particle placement and
 * drift. JUnit creates a new instance for each test method, so every test starts with a blank
 * image.
 */
package net.evnofen.astudiolib;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import net.evnofen.astudiolib.hud.HudRenderer;
import net.evnofen.astudiolib.hud.ParticleSystem;
import net.evnofen.astudiolib.util.Easing;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import org.junit.jupiter.api.Test;

class HudTest {

    private final BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB);
    private final GuiGraphicsExtractor ctx = new GuiGraphicsExtractor(image);

    /** Number of drawn pixels in the rectangle [x1, x2) x [y1, y2). */
    private int drawn(int x1, int y1, int x2, int y2) {
        int n = 0;
        for (int y = y1; y < y2; y++) for (int x = x1; x < x2; x++) if (image.getRGB(x, y) != 0) n++;
        return n;
    }

    @Test
    void easeInOutIsSlowAtBothEndsAndSymmetric() {
        assertEquals(0f, Easing.easeInOut(0f));
        assertEquals(0.5f, Easing.easeInOut(0.5f));
        assertEquals(1f, Easing.easeInOut(1f));
        assertTrue(Easing.easeInOut(0.1f) < 0.1f);
        // Symmetry check with numbers: f(0.2) = 4 × 0.008 = 0.032 and f(0.8) = 1 − 0.4³/2 = 0.968,
        // which sum to 1.
        assertEquals(1f, Easing.easeInOut(0.2f) + Easing.easeInOut(0.8f), 1e-6);
    }

    @Test
    void colorPacksAndClampsAlpha() {
        // The given alpha replaces the colour's own top byte, here 0xAB becoming 0x80.
        // Out-of-range values clamp, so 300 gives 0xFF and −5 gives 0x00.
        assertEquals(0x80123456, HudRenderer.color(0xAB123456, 128));
        assertEquals(0xFF123456, HudRenderer.color(0x123456, 300));
        assertEquals(0x00123456, HudRenderer.color(0x123456, -5));
        assertEquals(0xFF123456, HudRenderer.color(0x123456, 1f));
        // Half of 255 is 127.5, which comes out as 0x7F, so the float form rounds down.
        assertEquals(0x7F123456, HudRenderer.color(0x123456, 0.5f));
    }

    @Test
    void barFillsItsProgressShareOfTheTrack() {
        // A progress of 0.25 on 80 pixels colours columns 0 to 19. The rest of the track is
        // 0x333333, and column 80 stays untouched.
        HudRenderer.drawBar(ctx, 0, 0, 80, 2, 0.25f, 0x00FF00, 255);
        assertEquals(0xFF00FF00, image.getRGB(19, 0));
        assertEquals(0xFF333333, image.getRGB(20, 0));
        assertEquals(0xFF333333, image.getRGB(79, 1));
        assertEquals(0, image.getRGB(80, 0));

        // Progress is clamped. 1.5 fills the whole track without passing column 80, and −1 leaves
        // it entirely track-coloured.
        HudRenderer.drawBar(ctx, 0, 10, 80, 2, 1.5f, 0x00FF00, 255);
        assertEquals(0xFF00FF00, image.getRGB(79, 10));
        assertEquals(0, image.getRGB(80, 10));
        HudRenderer.drawBar(ctx, 0, 20, 80, 2, -1f, 0x00FF00, 255);
        assertEquals(0xFF333333, image.getRGB(0, 20));
    }

    @Test
    void scrollbarShowsOnlyWhenContentOverflows() {
        // Content of 40 in a 40-pixel height fits, so nothing is drawn.
        HudRenderer.drawScrollbar(ctx, 0, 0, 40, 0, 40, 0xFF0000, 255);
        assertEquals(0, drawn(0, 0, 100, 60));

        // Content of 80 scrolled by 40 is at its end, so the thumb sits on the bottom row, 39. The
        // track above it is grey, with red equal to green.
        HudRenderer.drawScrollbar(ctx, 0, 0, 40, 40, 80, 0xFF0000, 255);
        Color track = new Color(image.getRGB(1, 0), true), thumb = new Color(image.getRGB(1, 39), true);
        assertEquals(track.getRed(), track.getGreen(), "grey track above the thumb");
        assertTrue(thumb.getRed() > thumb.getGreen(), "thumb at the bottom when scrolled to the end");
    }

    @Test
    void shimmerSweepsThenPauses() {
        // At time 600 with speed 0.2 the streak is expected in columns 47 to 50, with nothing left
        // of column 46. At time 2000 the centre pixel stays empty.
        HudRenderer.drawShimmer(ctx, 0, 0, 100, 60, 255, 600, 0.2f);
        assertTrue(drawn(47, 1, 51, 59) > 0, "streak in the middle halfway through the sweep");
        assertEquals(0, drawn(0, 0, 46, 60));

        BufferedImage paused = new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB);
        HudRenderer.drawShimmer(new GuiGraphicsExtractor(paused), 0, 0, 100, 60, 255, 2000, 0.2f);
        assertEquals(0, paused.getRGB(50, 30));
    }

    @Test
    void particlesStartInThePanelDriftUpAndTakeTheColour() {
        ParticleSystem particles = new ParticleSystem(1);
        particles.init(20, 20, 40, 30);
        particles.render(ctx, 0xFF0000, 1f);
        // The checked area runs two pixels past the panel's right and bottom edges.
        assertEquals(drawn(0, 0, 100, 60), drawn(20, 20, 62, 52), "inside the panel");
        int startY = topRow();
        assertTrue(startY >= 20);
        for (int x = 0; x < 100; x++) {
            // Alpha is masked off, so only the RGB of each drawn pixel must be pure red.
            if (image.getRGB(x, startY) != 0) assertEquals(0xFF0000, image.getRGB(x, startY) & 0xFFFFFF);
        }

        for (int i = 0; i < 10; i++) particles.update();
        // Opaque black has no red bits, so covering the old frame leaves topRow finding only the
        // new one.
        ctx.fill(0, 0, 100, 60, 0xFF000000);
        particles.render(ctx, 0xFF0000, 1f);
        assertTrue(topRow() < startY, "drifted up");
    }

    /** First row holding a red pixel. */
    private int topRow() {
        // Returns −1 when no red pixel is found.
        for (int y = 0; y < 60; y++) for (int x = 0; x < 100; x++) if ((image.getRGB(x, y) & 0xFF0000) != 0) return y;
        return -1;
    }
}
