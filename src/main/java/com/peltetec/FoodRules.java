/*
 * Decides whether an item stack, or the stack held by an item entity, counts as food, using only
 * whether getFoodProperties yields a non-null value; the entity and level arguments of the
 * three-argument overload are accepted but never read. Every public check funnels into
 * getFoodProperties, so a null stack, or one for which m_41619_ is true, is non-food everywhere.
 */
package com.peltetec;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 统一的"什么算食物"判定工具：所有判定都以物品的 {@link FoodProperties} 为准，
 * 因此带有 FoodProperties 的模组食物同样涵盖在内。
 */
public final class FoodRules {
    private FoodRules() {
    }

    public static boolean isFood(ItemStack stack) {
        return isFood(stack, null, null);
    }

    public static boolean isFood(ItemStack stack, @Nullable LivingEntity entity, @Nullable Level level) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        return getFoodProperties(stack) != null;
    }

    public static boolean isFood(ItemEntity itemEntity) {
        // An item entity for which m_213877_ is true is rejected before its stack is even read.
        return itemEntity != null && !itemEntity.m_213877_() && isFood(itemEntity.m_32055_());
    }

    @Nullable
    public static FoodProperties getFoodProperties(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return null;
        }
        return stack.m_41720_().m_41473_();
    }

    public static boolean canAlwaysEat(ItemStack stack) {
        FoodProperties props = getFoodProperties(stack);
        return props != null && props.m_38747_();
    }

}
