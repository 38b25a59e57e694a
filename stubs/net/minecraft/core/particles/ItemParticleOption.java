// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ParticleType type, ItemStack stack) implements ParticleOptions {}
