/*
 * Handles meals eaten by villagers for which m_6162_ holds, on the server only. Each meal adds age
 * progress scaled by nutrition. Outside a per-villager cooldown, a random roll either completes
 * growth at once or plays a small sound and particle cue. The cooldown lives in the shared
 * VillagerBrainData record and is exposed through growCooldownUntil.
 */
package com.peltetec;

import com.peltetec.config.VBConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.npc.Villager;

public final class VillagerAging {

    public static long growCooldownUntil(Villager villager) {
        return VillagerBrainData.get(villager).growCooldownUntil;
    }

    static void onBabyAte(Villager baby, int nutrition) {
        if (!VBConfig.BABY_GROWTH_ENABLED.get()) return;
        if (!baby.m_6162_()) return;
        if (!(baby.m_9236_() instanceof ServerLevel level)) return;
        VillagerBrainData data = VillagerBrainData.get(baby);
        long now = level.m_46467_();
        // 即便在 cooldown 中也要加 age 进度，否则快速连吃会被吞掉
        int ageProgress = VBConfig.BABY_GROWTH_AGE_PROGRESS.get() * Math.max(1, nutrition);
        if (ageProgress > 0) {
            baby.m_146758_(ageProgress);
            if (!baby.m_6162_()) return; // age 追上就直接长大
        }
        if (now < data.growCooldownUntil) return;
        // The cooldown starts only when a roll happens, so meals eaten during it still add age but
        // never roll.
        data.growCooldownUntil = now + VBConfig.BABY_GROWTH_COOLDOWN_TICKS.get();

        if (level.m_213780_().m_188500_() < VBConfig.BABY_GROWTH_CHANCE.get()) {
            growUp(baby, level);
        } else {
            level.m_5594_(null, baby.m_20183_(), SoundEvents.f_11871_,
                    SoundSource.NEUTRAL, 0.5F, 1.4F);
            level.m_8767_(ParticleTypes.f_123762_, baby.m_20185_(),
                    baby.m_20186_() + baby.m_20206_() * 0.5D, baby.m_20189_(),
                    3, 0.2D, 0.2D, 0.2D, 0.0D);
        }
    }

    private static void growUp(Villager baby, ServerLevel level) {
        // Age is set to 0 directly, and m_7605_ is then called with event byte 0 before the
        // particles and sound.
        baby.m_146762_(0);
        level.m_7605_(baby, (byte) 0);
        level.m_8767_(ParticleTypes.f_123748_, baby.m_20185_(),
                baby.m_20186_() + baby.m_20206_() * 0.5D, baby.m_20189_(),
                16, 0.5D, 0.6D, 0.5D, 0.0D);
        level.m_5594_(null, baby.m_20183_(), SoundEvents.f_12504_,
                SoundSource.NEUTRAL, 0.9F, 1.2F);
        if (VBConfig.DEBUG_LOG.get()) {
            PelteTec.LOGGER.info(
                    "[PelteTec] 小村民 {} 吃完饭长大了",
                    baby.m_5446_().getString());
        }
    }
}
