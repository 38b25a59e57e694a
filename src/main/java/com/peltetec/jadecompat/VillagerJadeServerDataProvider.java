package com.peltetec.jadecompat;

import com.peltetec.VillageBreeder;
import com.peltetec.VillagerAging;
import com.peltetec.PelteTecEvents;
import com.peltetec.VillagerFoodHooks;
import com.peltetec.config.VBConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IServerDataProvider;

/**
 * Server side of the Jade bridge: ships the live breeding state of a looked-at
 * villager to the client tooltip.
 *
 * <p>Reads {@link VillageBreeder} (cooldowns, mate-wanting, preparing),
 * {@link VillagerAging}'s grow cooldown, {@link VillagerFoodHooks}' feeding state
 * and the global {@link PelteTecEvents#babyChance}.
 */
public final class VillagerJadeServerDataProvider implements IServerDataProvider<EntityAccessor> {
    /**
     * Same id as the client provider, so both halves share one Jade config entry.
     */
    public static final ResourceLocation UID = new ResourceLocation("peltetec", "villager_breeding");

    @Override
    public void appendServerData(CompoundTag data, EntityAccessor accessor) {
        if (!(accessor.getEntity() instanceof Villager villager)) return;
        if (villager.m_9236_().m_5776_()) return; // only the server fills the data

        // One game-time snapshot for all three deadlines. Each remaining value is clamped at 0, so
        // a passed deadline reads as 0 and the client shows the ready text.
        long gt = villager.m_9236_().m_46467_();
        int breedRemaining = (int) Math.max(0, VillageBreeder.breedCooldownUntil(villager) - gt);
        int growRemaining = (int) Math.max(0, VillagerAging.growCooldownUntil(villager) - gt);
        int foodCooldown = (int) Math.max(0, VillagerFoodHooks.foodCooldownUntil(villager) - gt);

        // The totals are the current config values, not the length in force when a cooldown began;
        // the client caps the ratio, so a longer remaining value shows as an empty bar.
        data.m_128365_(JadeData.KEY, JadeData.write(breedRemaining,
                VBConfig.BREED_COOLDOWN_TICKS.get(),
                VillageBreeder.wantsToBreed(villager),
                VillageBreeder.isPreparing(villager),
                PelteTecEvents.babyChance(),
                villager.m_6162_(),
                growRemaining,
                VBConfig.BABY_GROWTH_COOLDOWN_TICKS.get(),
                VBConfig.BABY_GROWTH_CHANCE.get(),
                foodCooldown,
                VillagerFoodHooks.hasFoodTarget(villager),
                VillagerFoodHooks.foodState(villager),
                VillagerFoodHooks.lastMealAgo(villager)));
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }
}
