/*
 * Holds the baby age constant and reads the configured baby chance, clamped into 0 to 1.
 */
package com.peltetec;

import com.peltetec.config.VBConfig;

public final class PelteTecEvents {
    public static final int BABY_AGE = -24000;

    private PelteTecEvents() {}

    public static float babyChance() {
        return (float) Math.max(0.0, Math.min(1.0, VBConfig.BABY_CHANCE.get()));
    }
}
