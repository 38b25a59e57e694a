// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/** Either solid ground or air. */
public record BlockState(boolean solid) {
    public static final BlockState AIR = new BlockState(false);
    public static final BlockState SOLID = new BlockState(true);

    /** isRedstoneConductor: a full solid block */
    public boolean m_60804_(Level level, BlockPos pos) {
        return solid;
    }

    /** isFaceSturdy */
    public boolean m_60783_(Level level, BlockPos pos, Direction face) {
        return solid;
    }
}
