// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** clamp */
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp */
    public static double m_14008_(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }
}
