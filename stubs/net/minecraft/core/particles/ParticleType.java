// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.core.particles;

public class ParticleType {
    public final String name;

    public ParticleType(String name) {
        this.name = name;
    }
}
