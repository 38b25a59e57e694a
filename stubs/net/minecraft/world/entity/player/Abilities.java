// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative mode, nothing is used up */
    public boolean f_35937_;
}
