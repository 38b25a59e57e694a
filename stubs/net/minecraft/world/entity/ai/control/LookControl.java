// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public Entity lookAt;

    /** setLookAt */
    public void m_24960_(Entity entity, float yMax, float xMax) {
        lookAt = entity;
    }
}
