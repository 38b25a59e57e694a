/*
 * Checks how villagers find food on their own as the level ticks. It covers walking to dropped
 * food, taking from another villager's surplus, dropping an unreachable source at the memory
 * deadline and waking when new food is dropped. It also checks the switch that turns all of it
 * off.
 */
package com.peltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltetec.config.VBConfig;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;

class FoodSeekingTest extends TestHost {
    private final ServerLevel level = new ServerLevel(1L);

    @Test
    void villagerWalksToDroppedFoodEatsAtMostThreeThenWaitsOutItsCooldown() {
        Villager v = villager(level, 0, 0);
        ItemEntity bread = drop(level, 6, 0, BREAD, 5);

        // From 5 bread at 6 blocks, exactly 3 are eaten in the first meal, within 1.725 blocks of
        // the item.
        assertTrue(tickUntil(level, 200, () -> bread.m_32055_().m_41613_() < 5));
        assertEquals(2, bread.m_32055_().m_41613_());
        assertTrue(v.m_20280_(bread) <= 1.725 * 1.725);
        long firstMeal = VillagerBrainData.get(v).lastMealGameTime;

        // The remaining 2 are taken only after the food cooldown has passed since the first meal.
        assertTrue(tickUntil(level, 200, bread::m_213877_));
        assertTrue(VillagerBrainData.get(v).lastMealGameTime >= firstMeal + VBConfig.FOOD_COOLDOWN_TICKS.get());
    }

    @Test
    void nonFoodIsIgnoredAndNothingHappensWhenDisabled() {
        Villager v = villager(level, 0, 0);
        ItemEntity stick = drop(level, 3, 0, STICK, 1);
        tick(level, 100);
        assertFalse(VillagerFoodHooks.hasFoodTarget(v));
        assertFalse(stick.m_213877_());

        VBConfig.ENABLED.set(false);
        ItemEntity bread = drop(level, 3, 0, BREAD, 5);
        tick(level, 100);
        assertEquals(5, bread.m_32055_().m_41613_());
        assertFalse(VillageBreeder.wantsToBreed(v));
    }

    @Test
    void withNoFoodAroundAVillagerTakesUpToThreeFromASurplusButLeavesTwo() {
        Villager taker = villager(level, 0, 0);
        Villager holder = villager(level, 5, 0);
        holder.m_35311_().m_6836_(0, new ItemStack(BREAD, 6));

        assertTrue(tickUntil(level, 200, () -> holder.m_35311_().m_8020_(0).m_41613_() < 6));
        // Holding 6, the source is left with 3 after the first take. From 3 only one more is
        // taken, and 300 further ticks confirm that 2 stay.
        assertEquals(3, holder.m_35311_().m_8020_(0).m_41613_());
        assertTrue(VillagerBrainData.get(taker).lastMealGameTime > 0);

        assertTrue(tickUntil(level, 300, () -> holder.m_35311_().m_8020_(0).m_41613_() < 3));
        tick(level, 300);
        assertEquals(2, holder.m_35311_().m_8020_(0).m_41613_());
    }

    @Test
    void aSourceVillagerOutOfReachIsGivenUpAtTheDeadlineForFoodDroppedLater() {
        Villager taker = villager(level, 0, 0);
        Villager holder = villager(level, 4, 0);
        holder.setPos(4, 3, 0); // up on a roof: the taker walks under it but never gets in reach
        holder.m_35311_().m_6836_(0, new ItemStack(BREAD, 6));
        // Within 20 ticks the villager on the roof is picked as the food source.
        assertTrue(tickUntil(level, 20, () -> VillagerBrainData.get(taker).foodSourceVillager == holder));

        ItemEntity bread = drop(level, -4, 0, BREAD, 1);
        // The later bread is reached only after the source is dropped at the food memory deadline,
        // so the wait allows that many ticks plus 100, and the holder keeps all 6.
        assertTrue(tickUntil(level, VBConfig.FOOD_MEMORY_TICKS.get() + 100, bread::m_213877_));
        assertEquals(6, holder.m_35311_().m_8020_(0).m_41613_());
    }

    @Test
    void droppedFoodWakesVillagersWithinTheRadiusForAScanOnTheNextTick() {
        Villager v = villager(level, 0, 0);
        // One tick runs first so the drop lands between scans; on the next tick the villager
        // already has the bread as its target.
        tick(level, 1);
        drop(level, 4, 0, BREAD, 1);
        tick(level, 1);
        assertTrue(VillagerFoodHooks.hasFoodTarget(v));
    }
}
