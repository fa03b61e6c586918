package net.evnofen.astudiolib.util;

/**
 * Easing curves for HUD animations.
 */
public final class Easing {

    private Easing() {}

    /**
     * Cubic ease-in-out: maps 0..1 onto 0..1, slow at both ends and symmetric about 0.5.
     */
    public static float easeInOut(float t) {
        // Both branches give 0.5 at t = 0.5; 0.2 gives 0.032.
        return t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
    }
}
