// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    /** containing: the block that holds the point */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
