// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        random = new Random(seed);
    }

    /** nextBoolean */
    public boolean m_188499_() {
        return random.nextBoolean();
    }

    /** nextDouble */
    public double m_188500_() {
        return random.nextDouble();
    }

    /** nextFloat */
    public float m_188501_() {
        return random.nextFloat();
    }

    public long nextLong() {
        return random.nextLong();
    }
}
