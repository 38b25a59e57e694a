/*
 * Drives breeding through level ticks after one adult is fed. It covers pairing with a nearby
 * partner, the preparing phase, where the child is placed and the cooldown both parents get, and
 * which villagers may never be chosen as partners.
 */
package com.peltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltetec.config.VBConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

class BreedingTest extends TestHost {
    private final ServerLevel level = new ServerLevel(3L);

    private List<Villager> villagers() {
        // Collects every villager in a 100-block box around the origin, which covers all positions
        // these tests use.
        return level.m_45976_(Villager.class, new AABB(-50, -50, -50, 50, 50, 50));
    }

    @Test
    void aFedAdultPairsUpAndAfterPreparingAChildJoinsTheLevel() {
        VBConfig.BABY_CHANCE.set(1.0D);
        Villager a = villager(level, 0, 0);
        Villager b = villager(level, 8, 0);
        VillagerFoodEating.consume(a, new ItemStack(BREAD, 1), 1);

        assertTrue(tickUntil(level, 100, () -> VillageBreeder.isPreparing(a)));
        assertEquals(b, VillageBreeder.currentPartner(a));
        // The pair must have closed to the default breed distance of 3.5 blocks; the check
        // compares squared distance with 12.25.
        assertTrue(a.m_20280_(b) <= 3.5 * 3.5);
        long prepared = level.m_46467_();
        // tickUntil stops on the tick the child appears, so the level time read afterwards is its
        // birth tick, and each parent's cooldown is that time plus the default 6000.
        assertTrue(tickUntil(level, 200, () -> villagers().size() == 3));
        assertTrue(level.m_46467_() - prepared >= VBConfig.BREED_PREPARE_TICKS.get());

        Villager child = villagers().get(2);
        assertTrue(child.m_6162_());
        // The child must stand on a solid block, tested 0.05 below its feet, and must not overlap
        // either parent's box.
        assertTrue(level.m_8055_(BlockPos.m_274561_(child.m_20185_(), child.m_20186_() - 0.05, child.m_20189_())).solid());
        assertFalse(child.m_20191_().intersects(a.m_20191_()) || child.m_20191_().intersects(b.m_20191_()));
        assertEquals(level.m_46467_() + 6000, VillageBreeder.breedCooldownUntil(a));
        assertEquals(level.m_46467_() + 6000, VillageBreeder.breedCooldownUntil(b));
        assertFalse(VillageBreeder.wantsToBreed(a) || VillageBreeder.isBreeding(b));
    }

    @Test
    void withNoOffspringChanceThereIsNoChildButBothParentsCoolDown() {
        VBConfig.BREED_OFFSPRING_CHANCE.set(0.0D);
        Villager a = villager(level, 0, 0);
        Villager b = villager(level, 2, 0);
        VillagerFoodEating.consume(a, new ItemStack(BREAD, 1), 1);

        // A cooldown above zero on the partner shows the attempt has finished; 100 more ticks make
        // sure no late child turns up.
        assertTrue(tickUntil(level, 200, () -> VillageBreeder.breedCooldownUntil(b) > 0));
        tick(level, 100);
        assertEquals(2, villagers().size());
        assertTrue(VillageBreeder.breedCooldownUntil(a) > level.m_46467_());
        assertFalse(VillageBreeder.isBreeding(a));
    }

    @Test
    void babiesCoolingDownSleepingRidingOrDistantVillagersAreNoPartners() {
        Villager fed = villager(level, 0, 0);
        Villager baby = villager(level, 2, 0);
        baby.m_146762_(-24000);
        Villager cooling = villager(level, -2, 0);
        VillagerBrainData.get(cooling).breedCooldownUntil = 1000;
        Villager sleeping = villager(level, 0, 2);
        sleeping.setSleeping(true);
        Villager riding = villager(level, 0, -2);
        riding.startRiding(baby);
        // This villager stands out of reach at 12.5 blocks. With every candidate ruled out, the
        // fed villager keeps wanting to breed without breeding.
        villager(level, 12.5, 0);
        VillagerFoodEating.consume(fed, new ItemStack(BREAD, 1), 1);

        tick(level, 20);
        assertFalse(VillageBreeder.isBreeding(fed));
        assertTrue(VillageBreeder.wantsToBreed(fed));
    }
}
