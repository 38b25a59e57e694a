/*
 * Checks how meals age a baby villager: a growth roll that can end babyhood at once, at most one
 * roll per growth cooldown, and a steady age gain per meal that the config can switch off.
 */
package com.peltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltetec.config.VBConfig;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;

class BabyGrowthTest extends TestHost {
    private final ServerLevel level = new ServerLevel(4L);

    private Villager baby(int age) {
        Villager baby = villager(level, 0, 0);
        baby.m_146762_(age);
        return baby;
    }

    private void feed(Villager v) {
        // One bread of nutrition 5, eaten as a single item.
        VillagerFoodEating.consume(v, new ItemStack(BREAD, 1), 1);
    }

    @Test
    void aFedBabyGrowsUpAtOnceWithGrowthChance() {
        VBConfig.BABY_GROWTH_CHANCE.set(1.0D);
        Villager baby = baby(-24000);
        feed(baby);
        assertFalse(baby.m_6162_());
        assertFalse(VillageBreeder.wantsToBreed(baby));
    }

    @Test
    void theGrowthRollComesAtMostOncePerGrowthCooldown() {
        VBConfig.BABY_GROWTH_CHANCE.set(0.0D);
        Villager baby = baby(-24000);
        // The first meal uses up the roll at chance 0. The next 1199 ticks stay inside the
        // cooldown, so the second meal gets no roll even at chance 1.0. One tick more lets the
        // third meal's roll succeed.
        feed(baby);
        VBConfig.BABY_GROWTH_CHANCE.set(1.0D);
        tick(level, 1199);
        feed(baby);
        assertTrue(baby.m_6162_());

        tick(level, 1);
        feed(baby);
        assertFalse(baby.m_6162_());
    }

    @Test
    void everyMealAddsAgeProgressTimesNutritionAndGrowthCanBeSwitchedOff() {
        VBConfig.BABY_GROWTH_CHANCE.set(0.0D);
        VBConfig.BABY_GROWTH_AGE_PROGRESS.set(100);
        // Each bread adds 100 × 5 = 500, so -24000 becomes -23500 and then -23000, and -300 + 500
        // passes zero.
        Villager baby = baby(-24000);
        feed(baby);
        assertEquals(-23500, baby.getAge());
        feed(baby);
        assertEquals(-23000, baby.getAge());

        Villager almost = baby(-300);
        feed(almost);
        assertFalse(almost.m_6162_());

        VBConfig.BABY_GROWTH_ENABLED.set(false);
        feed(baby);
        assertEquals(-23000, baby.getAge());
    }
}
