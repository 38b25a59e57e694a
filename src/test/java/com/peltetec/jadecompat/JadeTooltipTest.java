/*
 * Runs the Jade plugin's server-data and tooltip halves on test villagers and compares the
 * rendered rows as text. Each test sets fields on the villager's brain data or the level clock,
 * then rebuilds the tooltip from fresh server data, so the rows reflect the state at that call.
 */
package com.peltetec.jadecompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltetec.TestHost;
import com.peltetec.VillageBreeder;
import com.peltetec.VillagerBrainData;
import com.peltetec.VillagerFoodEating;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import snownee.jade.impl.WailaRegistration;

class JadeTooltipTest extends TestHost {
    private static final WailaRegistration JADE = new WailaRegistration();
    private final ServerLevel level = new ServerLevel(5L);

    @BeforeAll
    static void register() {
        PelteTecJadePlugin plugin = new PelteTecJadePlugin();
        plugin.register(JADE);
        plugin.registerClient(JADE);
    }

    /** Each row as text; a progress bar as its filled fraction and label. */
    private static List<String> rows(Villager v) {
        return JADE.tooltip(v, JADE.serverData(v)).getRows().stream()
                .map(r -> (r.progress() == null ? "" : r.progress() + " ") + r.text().getString()).toList();
    }

    @Test
    void anAdultOnCooldownShowsTheFillingBarThenTheBabyChance() {
        Villager v = villager(level, 0, 0);
        VillagerBrainData.get(v).breedCooldownUntil = 1500;
        // The label 1:15 is the 1500 ticks at 20 ticks a second.
        assertEquals(List.of("0.75 Breeding cooldown 1:15", "Baby chance: 5%"), rows(v));
    }

    @Test
    void anAdultOffCooldownShowsPreparingOrWantingOrReady() {
        Villager v = villager(level, 0, 0);
        assertEquals("Ready to breed", rows(v).get(0));
        // The checks build on each other: wanting to breed outranks ready, and the prepare state
        // outranks the wish, since the earlier flag stays set.
        VillagerBrainData.get(v).wantsToBreed = true;
        assertEquals("Wants to breed", rows(v).get(0));
        VillagerBrainData.get(v).breedState = VillageBreeder.STATE_PREPARE;
        assertEquals("Preparing to breed", rows(v).get(0));
    }

    @Test
    void aBabyShowsItsGrowthCooldownOrReadyThenTheGrowthChance() {
        Villager baby = villager(level, 0, 0);
        baby.m_146762_(-24000);
        assertEquals(List.of("Ready to grow", "Growth chance: 35%"), rows(baby));
        VillagerBrainData.get(baby).growCooldownUntil = 600;
        // With 600 ticks, or 0:30, left, half of the bar is filled.
        assertEquals(List.of("0.5 Growth cooldown 0:30", "Growth chance: 35%"), rows(baby));
    }

    @Test
    void atMostOneFeedingRowSeekingBeforeScanningBeforeJustAte() {
        Villager fed = villager(level, 0, 0);
        VillagerFoodEating.feedFromPlayer(fed, new Player(level), new ItemStack(BREAD, 1));
        // Row 2 follows an adult's two breeding rows, and at most one feeding row is shown.
        assertEquals("Just ate (0:01 ago)", rows(fed).get(2));
        VillagerBrainData.get(fed).lastMealGameTime = level.m_46467_() - 101;
        // By 101 ticks after the meal the just-ate row is gone.
        assertEquals(2, rows(fed).size());

        VillagerBrainData.get(fed).lastMealGameTime = level.m_46467_();
        tick(level, 1);
        assertEquals(List.of("Looking for food"), rows(fed).subList(2, rows(fed).size()));
        // With bread six blocks away, the next tick turns Looking for food into Seeking food,
        // which takes its place.
        drop(level, 6, 0, BREAD, 1);
        tick(level, 1);
        assertEquals(List.of("Seeking food"), rows(fed).subList(2, rows(fed).size()));
    }

    @Test
    void withoutServerDataThereIsNoRow() {
        Villager v = villager(level, 0, 0);
        assertTrue(JADE.tooltip(v, new CompoundTag()).getRows().isEmpty());
    }
}
