// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity.ai.control;

public class JumpControl {
    public boolean jumping;

    /** jump */
    public void m_24901_() {
        jumping = true;
    }
}
