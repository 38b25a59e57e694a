// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("heart");
    public static final ParticleType f_123752_ = new ParticleType("item");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("poof");

    private ParticleTypes() {}
}
