/*
 * Holds the frame delta and an alpha value in static fields, so any code can set and read them
 * without an instance.
 */
package com.bramenix.game.core.gfx;

/**
 * Global class that holds accessible time information
 */

public class GlobalTime {

    private static float delta;
    private static float alpha;

    public static float getDelta() {
        return delta;
    }

    public static float getDeltaInMs() {
        // Multiplies by 1000, so a delta of 0.016 reads as 16.
        return delta * 1000;
    }

    public static void setDelta(float d) {
        delta = d;
    }

    public static void setAlpha(float a) {
        alpha = a;
    }

    public static float getAlpha ()
    {
        return alpha;
    }
}
