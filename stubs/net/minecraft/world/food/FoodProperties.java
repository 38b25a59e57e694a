// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.food;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

/** What eating an item gives: its nutrition, whether it can be eaten when full, its effects with their chance. */
public record FoodProperties(int m_38744_, boolean m_38747_, List<Pair<MobEffectInstance, Float>> m_38749_) {}
