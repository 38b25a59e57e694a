/*
 * Applies one meal to a villager on the server. consume scales healing and food effects by the
 * item count, plays particles and a sound, and stamps meal times into VillagerBrainData. It then
 * hands off to VillageBreeder.markFed or VillagerAging.onBabyAte, depending on m_6162_().
 * feedFromPlayer is the player-hand entry point: it splits one item off the held stack before
 * calling consume. stillValid tests whether an entity tracked across ticks is still usable in a
 * given level.
 */
package com.peltetec;

import com.mojang.datafixers.util.Pair;
import com.peltetec.config.VBConfig;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.Vec3;

public final class VillagerFoodEating {

    private VillagerFoodEating() {}

    public static int consume(Villager villager, ItemStack food, int count) {
        // Returns 0 and changes nothing for a non-positive count, when food.m_41619_() holds, or
        // when the level is not a ServerLevel; every other path returns count unchanged.
        if (count <= 0 || food.m_41619_() || !(villager.m_9236_() instanceof ServerLevel level)) {
            return 0;
        }
        FoodProperties props = FoodRules.getFoodProperties(food);
        // Items without food properties count as 0 nutrition, so they heal nothing and add no
        // growth, but still play effects and stamp the meal.
        int nutrition = props != null ? props.m_38744_() : 0;

        if (VBConfig.EAT_WHEN_HURT.get() && VBConfig.HEAL_PER_NUTRITION.get() > 0) {
            // Example: nutrition 4, count 3 and 0.5 heal per nutrition give 6.0; healing only runs
            // while m_21223_() is below m_21233_().
            float heal = (float) (nutrition * count * VBConfig.HEAL_PER_NUTRITION.get());
            if (heal > 0.0F && villager.m_21223_() < villager.m_21233_()) {
                villager.m_5634_(heal);
            }
        }

        applyEffects(villager, props, count);
        playEatingEffects(villager, level, food, count);
        VillagerBrainData data = VillagerBrainData.get(villager);
        data.lastMealTick = villager.f_19797_;
        data.lastMealGameTime = level.m_46467_();
        // When m_6162_() is false the villager is marked fed for breeding; otherwise the total
        // nutrition (nutrition times count) goes to VillagerAging.onBabyAte.
        if (!villager.m_6162_()) {
            VillageBreeder.markFed(villager);
        } else {
            VillagerAging.onBabyAte(villager, nutrition * count);
        }

        if (VBConfig.DEBUG_LOG.get()) {
            PelteTec.LOGGER.info(
                    "[PelteTec] {} 吃掉了 {}x{}（营养 {}），血量 {}/{}",
                    villager.m_5446_().getString(),
                    count,
                    food.m_41786_().getString(),
                    nutrition,
                    villager.m_21223_(),
                    villager.m_21233_());
        }
        return count;
    }

    private static void applyEffects(Villager villager, FoodProperties props, int count) {
        if (props == null) {
            return;
        }
        for (Pair<MobEffectInstance, Float> pair : props.m_38749_()) {
            MobEffectInstance template = pair.getFirst();
            if (template == null) {
                continue;
            }
            // A null probability counts as certain; each effect rolls once per meal, not once per
            // item.
            float chance = pair.getSecond() == null ? 1.0F : pair.getSecond();
            if (villager.m_217043_().m_188501_() < chance) {
                MobEffect effect = template.m_19544_();
                // Duration scales with count and is capped at 36000, multiplied as long so it
                // cannot overflow: a 600-tick effect eaten 3 times lasts 1800, while 20000 times 3
                // clamps to 36000.
                int duration = (int) Math.min((long) template.m_19557_() * Math.max(1, count), 36000L);
                villager.m_7292_(new MobEffectInstance(
                        effect,
                        duration,
                        template.m_19564_(),
                        template.m_19571_(),
                        template.m_19572_(),
                        true));
            }
        }
    }

    static void playEatingEffects(Villager villager, ServerLevel level, ItemStack food, int count) {
        // The point named mouth sits 85% of m_20206_() above the villager's position.
        Vec3 mouth = villager.m_20182_().m_82520_(0.0, villager.m_20206_() * 0.85, 0.0);

        // The item particle count grows with meal size: count 1 gives 8, and count 4 or more
        // reaches the cap of 14.
        level.m_8767_(
                new ItemParticleOption(ParticleTypes.f_123752_, food.m_41777_()),
                mouth.f_82479_,
                mouth.f_82480_,
                mouth.f_82481_,
                6 + 2 * Math.min(count, 4),
                0.12,
                0.12,
                0.12,
                0.05);

        level.m_8767_(
                ParticleTypes.f_123748_,
                mouth.f_82479_,
                mouth.f_82480_,
                mouth.f_82481_,
                4,
                0.25,
                0.2,
                0.25,
                0.0);

        UseAnim anim = food.m_41780_();
        // Items with the DRINK animation get one sound and all others another; each pitch is a
        // base plus a random term scaled by 0.2 or 0.3.
        if (anim == UseAnim.DRINK) {
            level.m_5594_(
                    null,
                    villager.m_20183_(),
                    SoundEvents.f_11911_,
                    SoundSource.NEUTRAL,
                    0.9F,
                    0.9F + villager.m_217043_().m_188501_() * 0.2F);
        } else {
            level.m_5594_(
                    null,
                    villager.m_20183_(),
                    SoundEvents.f_11912_,
                    SoundSource.NEUTRAL,
                    0.9F,
                    0.85F + villager.m_217043_().m_188501_() * 0.3F);
        }
    }

    public static boolean feedFromPlayer(Villager villager, Player player, ItemStack held) {
        if (held.m_41619_() || !FoodRules.isFood(held)) {
            return false;
        }
        // The one-item stack is made from held before held is shrunk. When the player's f_35937_
        // ability flag is set, held keeps its count. consume's result is ignored, so this returns
        // true whenever held passes the food check.
        ItemStack one = held.m_255036_(1);
        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
        }
        consume(villager, one, 1);
        return true;
    }

    public static double healPerNutrition() {
        return VBConfig.HEAL_PER_NUTRITION.get();
    }

    /**
     * False for null, for an entity whose m_213877_() is true, or for one whose level differs from
     * the given one.
     */
    static boolean stillValid(Entity entity, ServerLevel level) {
        return entity != null && !entity.m_213877_() && entity.m_9236_() == level;
    }
}
