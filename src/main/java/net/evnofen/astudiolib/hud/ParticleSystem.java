package net.evnofen.astudiolib.hud;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Drifting particle system for HUD overlays.
 * Particles bind to a rectangular panel area, drift upward, and fade to nothing.
 * Usable in any HUD context.
 *
 * <p>To Integrate it:
 * <pre>{@code
 * private final ParticleSystem particles = new ParticleSystem(20);
 * // in context change:
 * particles.init(x, y, w, h);
 * boolean active = <state-check>
 * if (!active) {
 *     particles.update();
 *     particles.render(ctx, 0xFFFFFF, 1.0F);
 * } </pre>
 */
public class ParticleSystem {

    private final int   count;
    /**
     * Parallel arrays: index i holds position, velocity and remaining life of particle i.
     */
    private final float[] px, py, pvx, pvy, plife;

    // Bounds of the panel these particles live inside
    private int boundX, boundY, boundW, boundH;
    private boolean initialized = false;

    public ParticleSystem(int count) {
        this.count  = count;
        this.px     = new float[count];
        this.py     = new float[count];
        this.pvx    = new float[count];
        this.pvy    = new float[count];
        this.plife  = new float[count];
    }

    /** Call once when the context becomes active. Pass the panel's current screen rect. */
    public void init(int panelX, int panelY, int panelW, int panelH) {
        this.boundX = panelX;
        this.boundY = panelY;
        this.boundW = panelW;
        this.boundH = panelH;

        // The first pass scatters particles across the whole panel, so it starts full instead of
        // filling from below.
        for (int i = 0; i < count; i++) spawn(i, true);
        initialized = true;
    }

    public boolean isInitialized() { return initialized; }

    private void spawn(int i, boolean anywhere) {
        px[i]    = boundX + (float)(Math.random() * boundW);
        py[i]    = anywhere
                ? boundY + (float)(Math.random() * boundH)
                : boundY + boundH + 4;   // re-spawn from below if not initial pass
        // vx is within ±0.2 and vy between -0.2 and -0.7 px per update; negative means upward.
        pvx[i]   = (float)(Math.random() - 0.5) * 0.4f;
        pvy[i]   = -(float)(Math.random() * 0.5 + 0.2f);
        // Life starts between 0.3 and 1.0.
        plife[i] = (float)(Math.random() * 0.7 + 0.3f);  // at least 30 % alive at spawn
    }

    /** Advance simulation by one frame. */
    public void update() {
        for (int i = 0; i < count; i++) {
            px[i] += pvx[i];
            py[i] += pvy[i];
            // At 0.003 per update, a life of 1.0 runs out after about 333 updates.
            plife[i] -= 0.003f;
            // Respawn when expired or drifted above the panel
            if (plife[i] <= 0 || py[i] < boundY - 10) {
                spawn(i, false);
            }
        }
    }

    /**
     * Draw particles.
     * @param color  RGB base colour
     * @param parentAlpha  multiply by the HUD panel's current alpha so particles fade with it
     */
    public void render(GuiGraphicsExtractor ctx, int color, float parentAlpha) {
        for (int i = 0; i < count; i++) {
            // Peak alpha is 180 at life 1 and parentAlpha 1. The min below caps it when
            // parentAlpha is above about 1.42.
            int a = (int)(plife[i] * parentAlpha * 180);
            if (a <= 0) continue;
            int col = (Math.min(255, a) << 24) | (color & 0x00FFFFFF);
            ctx.fill((int) px[i], (int) py[i], (int) px[i] + 2, (int) py[i] + 2, col);
        }
    }
}
