/*
 * Drives server-side villager foraging from Forge events. Each living tick runs a per-villager
 * state machine stored in VillagerBrainData. It first validates the current target. When the
 * villager is idle and hungry, or EAT_ALWAYS is set, it scans every FOOD_SCAN_INTERVAL ticks. It
 * repaths every 20 ticks, then eats once in reach, from a dropped ItemEntity or from another
 * villager holding three or more of a food. Food items joining the level reset nearby scan timers,
 * and right-clicking with food feeds directly. finishMeal sets a cooldown; static accessors expose
 * the state.
 */
package com.peltetec;

import com.peltetec.config.VBConfig;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class VillagerFoodHooks {

    /**
     * Minimum stack size another villager must hold for its food to count as surplus;
     * takeFromVillager always leaves at least 2 behind.
     */
    private static final int GIVE_FROM_VILLAGER_THRESHOLD = 3;
    /**
     * Base pickup distance; tryEat adds half of the item entity's m_20205_().
     */
    private static final double REACH_DISTANCE = 1.6D;
    /**
     * Path refresh period in ticks; tryEat still runs on every tick in between.
     */
    private static final int REPATH_INTERVAL = 20;

    /**
     * Static, so it is shared by all villagers: only the first failure ever is logged, and later
     * errors of any kind go unlogged.
     */
    private static RuntimeException firstError;

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Villager villager)) {
            return;
        }
        Level level = villager.m_9236_();
        if (level.m_5776_() || !VBConfig.ENABLED.get() || villager.m_213877_()) {
            return;
        }
        try {
            // A failure clears this villager's food target so it does not retry the same state
            // every tick; the exception is not rethrown.
            tick(villager);
        } catch (RuntimeException e) {
            VillagerBrainData.get(villager).clearFoodTarget();
            if (firstError == null) {
                firstError = e;
                PelteTec.LOGGER.error("[PelteTec] 村民取食逻辑异常，已降级处理（后续不再重复记录）", e);
            }
        }
    }

    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Runs for every entity joining a server level, so cheap checks come first and the
        // villager query only happens for food item entities.
        if (event.getLevel().m_5776_() || !VBConfig.ENABLED.get()) {
            return;
        }
        if (!(event.getEntity() instanceof ItemEntity item)) {
            return;
        }
        if (!FoodRules.isFood(item)) {
            return;
        }
        // The box query is inflated by the radius, then each villager is filtered by squared
        // distance, so only villagers within the radius in straight-line distance react.
        List<Villager> villagers = event.getLevel()
                .m_45976_(Villager.class, item.m_20191_().m_82400_(VBConfig.SEARCH_RADIUS.get()));
        for (Villager v : villagers) {
            if (v.m_20280_(item) > VBConfig.SEARCH_RADIUS.get() * VBConfig.SEARCH_RADIUS.get()) {
                continue;
            }
            VillagerBrainData data = VillagerBrainData.get(v);
            // Pushes lastFoodScan far into the past so tick's interval check passes next time:
            // tick 50 minus -1000 is 1050, above a 40-tick interval.
            data.lastFoodScan = -1000L;
            // The m_26573_() navigation call is skipped when the villager's brain holds memory
            // f_26370_.
            if (!v.m_6274_().m_21874_(MemoryModuleType.f_26370_)) {
                v.m_21573_().m_26573_();
            }
        }
    }

    /**
     * HIGHEST priority runs this ahead of other interact handlers; cancelling with SUCCESS stops
     * the default villager interaction once food was used.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onVillagerInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Villager villager)) {
            return;
        }
        Level level = villager.m_9236_();
        if (level.m_5776_() || !VBConfig.ENABLED.get()) {
            return;
        }
        Player player = event.getEntity();
        ItemStack held = event.getItemStack();
        // Non-food items fall through untouched, so normal interaction still happens.
        if (!FoodRules.isFood(held)) {
            return;
        }
        if (VillagerFoodEating.feedFromPlayer(villager, player, held)) {
            player.m_21011_(event.getHand(), true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    private static void tick(Villager villager) {
        VillagerBrainData data = VillagerBrainData.get(villager);
        Level level = villager.m_9236_();

        // Validation comes first, so a stale or expired target is dropped on the same tick in
        // which a fresh scan may replace it.
        validateTarget(villager, data);

        int scanInterval = VBConfig.FOOD_SCAN_INTERVAL.get();
        // Scans only with no target of either kind. lastFoodScan updates even when the villager
        // does not want food, so it then waits a full interval.
        if (data.foodTarget == null && data.foodSourceVillager == null
                && villager.f_19797_ - data.lastFoodScan >= scanInterval) {
            data.lastFoodScan = villager.f_19797_;
            if (wantsFood(villager, data, level.m_46467_())) {
                chooseFood(villager, data);
            }
        }

        if (data.foodTarget != null || data.foodSourceVillager != null) {
            // Keyed on the villager's own f_19797_, so different villagers repath on different
            // ticks.
            if (villager.f_19797_ % REPATH_INTERVAL == 0) {
                walkToFood(villager, data);
            }
            tryEat(villager, data);
        }
    }

    public static boolean hasFoodTarget(Villager villager) {
        return VillagerBrainData.get(villager).hasFoodTarget();
    }

    /**
     * 取食阶段（0 空闲 / 1 搜食中 / 2 前往取食）。
     */
    public static int foodState(Villager villager) {
        // An active target reports 2 even on the client or when disabled. Otherwise 1 means a scan
        // within the last two intervals: with interval 40, a scan 70 ticks ago gives 1 and 130 ago
        // gives 0. The -1000 reset from onEntityJoinLevel yields a large gap and so 0.
        VillagerBrainData data = VillagerBrainData.get(villager);
        if (data.hasFoodTarget()) {
            return 2;
        }
        if (villager.m_9236_().m_5776_() || !VBConfig.ENABLED.get()) {
            return 0;
        }
        long now = villager.m_9236_().m_46467_();
        if (now < data.foodCooldownUntil) {
            return 0;
        }
        int scanInterval = VBConfig.FOOD_SCAN_INTERVAL.get();
        long sinceScan = villager.f_19797_ - data.lastFoodScan;
        return (sinceScan >= 0 && sinceScan <= 2L * scanInterval) ? 1 : 0;
    }

    /**
     * 距上次进食的 tick 数；从未吃过返回 -1。
     */
    public static int lastMealAgo(Villager villager) {
        VillagerBrainData data = VillagerBrainData.get(villager);
        if (data.lastMealGameTime < 0L) {
            return -1;
        }
        // Measured in level time from lastMealGameTime; negative gaps clamp to 0.
        long ago = villager.m_9236_().m_46467_() - data.lastMealGameTime;
        return (int) Math.max(0L, ago);
    }

    /**
     * 进食冷却截止时刻（全局游戏时间）。
     */
    public static long foodCooldownUntil(Villager villager) {
        return VillagerBrainData.get(villager).foodCooldownUntil;
    }

    private static boolean wantsFood(Villager villager, VillagerBrainData data, long gameTime) {
        // During the cooldown set by finishMeal nothing is wanted, even with EAT_ALWAYS;
        // afterwards, being below max health or having EAT_ALWAYS on is enough.
        if (gameTime < data.foodCooldownUntil) {
            return false;
        }
        boolean hungry = villager.m_21223_() < villager.m_21233_();
        return VBConfig.EAT_ALWAYS.get() || hungry;
    }

    private static void validateTarget(Villager villager, VillagerBrainData data) {
        Level level = villager.m_9236_();
        if (data.foodTarget != null) {
            ItemEntity e = data.foodTarget;
            // An item target is dropped if removed, moved to another level, no longer food, or
            // past the deadline set by chooseFood.
            if (e.m_213877_() || e.m_9236_() != level || !FoodRules.isFood(e)) {
                data.clearFoodTarget();
            } else if (level.m_46467_() > data.foodTargetDeadline) {
                data.clearFoodTarget();
            }
        }
        if (data.foodSourceVillager != null) {
            Villager other = data.foodSourceVillager;
            // Presence, level and the deadline are rechecked here; whether the source still has
            // surplus is checked when taking.
            if (other == villager || other.m_213877_() || other.m_9236_() != level
                    || level.m_46467_() > data.foodTargetDeadline) {
                data.clearFoodTarget();
            }
        }
    }

    private static void chooseFood(Villager villager, VillagerBrainData data) {
        Level level = villager.m_9236_();
        double r = VBConfig.SEARCH_RADIUS.get();
        double r2 = r * r;
        int vr = VBConfig.VERTICAL_SEARCH.get();
        // Dimensions are passed as twice the search radii; the distance filters below keep only
        // candidates within r in straight-line distance.
        AABB box = AABB.m_165882_(villager.m_20182_(), r * 2.0, vr * 2.0, r * 2.0);

        List<ItemEntity> items = level.m_6443_(ItemEntity.class, box,
                item -> !item.m_213877_() && FoodRules.isFood(item)
                        && villager.m_20280_(item) <= r2);
        // Dropped items take precedence over other villagers' inventories; the nearest wins and
        // gets a deadline FOOD_MEMORY_TICKS ahead in level time.
        if (!items.isEmpty()) {
            items.sort(Comparator.comparingDouble(villager::m_20280_));
            data.foodTarget = items.get(0);
            data.foodSourceVillager = null;
            data.foodTargetDeadline = level.m_46467_()
                    + VBConfig.FOOD_MEMORY_TICKS.get();
            return;
        }

        // Reached only when no item is in range; the item and villager target fields are always
        // set so that at most one is non-null.
        List<Villager> others = level.m_6443_(Villager.class, box,
                v -> v != villager && !v.m_213877_()
                        && villager.m_20280_(v) <= r2
                        && containsSurplusFood(v));
        if (!others.isEmpty()) {
            others.sort(Comparator.comparingDouble(villager::m_20280_));
            data.foodTarget = null;
            data.foodSourceVillager = others.get(0);
            data.foodTargetDeadline = level.m_46467_()
                    + VBConfig.FOOD_MEMORY_TICKS.get();
        }
    }

    private static boolean containsSurplusFood(Villager villager) {
        SimpleContainer inv = villager.m_35311_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41613_() >= GIVE_FROM_VILLAGER_THRESHOLD && FoodRules.isFood(stack)) {
                return true;
            }
        }
        return false;
    }

    private static void walkToFood(Villager villager, VillagerBrainData data) {
        double speed = VBConfig.MOVE_SPEED.get();
        if (data.foodTarget != null) {
            ItemEntity e = data.foodTarget;
            // If m_5624_ reports no path to the item and it is within 3 blocks (squared distance
            // under 9), m_24901_() is called on m_21569_().
            if (!villager.m_21573_().m_5624_(e, speed)) {
                if (villager.m_20280_(e) < 9.0D) {
                    villager.m_21569_().m_24901_();
                }
            }
            villager.m_21563_().m_24960_(e, 30.0F, 30.0F);
        } else if (data.foodSourceVillager != null) {
            Villager src = data.foodSourceVillager;
            // For a source villager the path result is ignored; an unreachable chase ends only
            // through the deadline in validateTarget.
            villager.m_21573_().m_5624_(src, speed);
            villager.m_21563_().m_24960_(src, 30.0F, 30.0F);
        }
    }

    private static void tryEat(Villager villager, VillagerBrainData data) {
        long now = villager.m_9236_().m_46467_();
        if (data.foodTarget != null) {
            ItemEntity e = data.foodTarget;
            // Reach grows with item width: width 0.25 gives 1.6 + 0.125 = 1.725, compared as a
            // squared distance.
            double reach = REACH_DISTANCE + e.m_20205_() * 0.5D;
            if (villager.m_20280_(e) > reach * reach) {
                return;
            }
            ItemStack stack = e.m_32055_();
            if (stack.m_41619_() || !FoodRules.isFood(stack)) {
                data.clearFoodTarget();
                return;
            }
            // At most 3 items per meal. The ItemEntity is removed once emptied; otherwise the
            // shrunk stack is passed back through m_32045_.
            int count = Math.min(stack.m_41613_(), 3);
            ItemStack eaten = stack.m_255036_(count);
            stack.m_41774_(count);
            if (stack.m_41619_()) {
                e.m_146870_();
            } else {
                e.m_32045_(stack);
            }
            // Cleared before finishMeal, so after the cooldown the next scan starts from nothing.
            data.clearFoodTarget();
            finishMeal(villager, data, eaten, count, now);
        } else if (data.foodSourceVillager != null) {
            Villager src = data.foodSourceVillager;
            // Villager sources use a fixed 2.5-block reach instead of the item-width formula.
            if (villager.m_20280_(src) > 2.5D * 2.5D) {
                return;
            }
            ItemStack taken = takeFromVillager(src);
            // The target clears even when takeFromVillager finds nothing, for example after the
            // source's surplus dropped below the threshold, so the next scan chooses again.
            data.clearFoodTarget();
            if (taken != null) {
                finishMeal(villager, data, taken, taken.m_41613_(), now);
            }
        }
    }

    @Nullable
    private static ItemStack takeFromVillager(Villager source) {
        SimpleContainer inv = source.m_35311_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41613_() >= GIVE_FROM_VILLAGER_THRESHOLD && FoodRules.isFood(stack)) {
                // Leaves at least 2 and gives at most 3: a stack of 3 gives 1, 4 gives 2, and 5 or
                // more gives 3.
                int give = Math.min(stack.m_41613_() - 2, 3);
                ItemStack taken = stack.m_255036_(give);
                stack.m_41774_(give);
                if (stack.m_41619_()) {
                    inv.m_6836_(i, ItemStack.f_41583_);
                }
                source.m_5496_(SoundEvents.f_12019_, 0.6F, 1.2F);
                return taken;
            }
        }
        return null;
    }

    private static void finishMeal(Villager villager, VillagerBrainData data, ItemStack food, int count, long gameTime) {
        // The cooldown counts from the meal's level time; consume then writes the same two meal
        // stamps again from the villager and its level.
        data.foodCooldownUntil = gameTime + VBConfig.FOOD_COOLDOWN_TICKS.get();
        data.lastMealTick = villager.f_19797_;
        data.lastMealGameTime = gameTime;
        VillagerFoodEating.consume(villager, food, count);
        villager.m_21573_().m_26573_();
    }
}
