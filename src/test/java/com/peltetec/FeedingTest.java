/*
 * Covers what one meal does. A right-click with food, posted on the Forge bus, feeds a single item
 * and cancels the interaction. consume applies healing, effects and the wish to breed directly.
 * The one player is reused across clicks within a test, so its swinging state carries over.
 */
package com.peltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;
import com.peltetec.config.VBConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class FeedingTest extends TestHost {
    private final ServerLevel level = new ServerLevel(2L);
    private final Player player = new Player(level);

    /**
     * Posts the event as the game would for a main-hand click, and returns it so its cancellation
     * and result can be checked.
     */
    private PlayerInteractEvent.EntityInteract rightClick(Villager target, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        PlayerInteractEvent.EntityInteract event =
                new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void rightClickWithFoodFeedsOneItemAndCancelsTheInteraction() {
        Villager v = villager(level, 0, 0);
        v.setHealth(10.0F);
        ItemStack held = new ItemStack(BREAD, 3);

        PlayerInteractEvent.EntityInteract event = rightClick(v, held);

        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertTrue(player.swinging);
        assertEquals(2, held.m_41613_());
        // Bread gives 5 nutrition times the default 1.0 heal per nutrition, so health goes from 10
        // to 15 while the stack drops from 3 to 2.
        assertEquals(15.0F, v.m_21223_());
    }

    @Test
    void aCreativePlayerKeepsTheFoodAndNonFoodIsLeftToTheGame() {
        Villager v = villager(level, 0, 0);
        // With this flag set the bread is still eaten and the event cancelled, yet the stack keeps
        // all 3.
        player.m_150110_().f_35937_ = true;
        ItemStack bread = new ItemStack(BREAD, 3);
        assertTrue(rightClick(v, bread).isCanceled());
        assertEquals(3, bread.m_41613_());

        // Cleared because the first click swung. A stick has no food properties, so the game keeps
        // the click: the result is PASS, the event is not cancelled and there is no swing.
        player.swinging = false;
        PlayerInteractEvent.EntityInteract event = rightClick(v, new ItemStack(STICK, 1));
        assertFalse(event.isCanceled());
        assertEquals(InteractionResult.PASS, event.getCancellationResult());
        assertFalse(player.swinging);
    }

    @Test
    void aHurtVillagerHealsNutritionTimesCountTimesHealPerNutritionOnlyWithEatWhenHurt() {
        Villager v = villager(level, 0, 0);
        v.setHealth(2.0F);
        VBConfig.HEAL_PER_NUTRITION.set(0.5D);
        VillagerFoodEating.consume(v, new ItemStack(BREAD, 3), 3);
        // The heal is 5 nutrition × 3 items × 0.5 = 7.5, so health goes from 2 to 9.5. With
        // eat-when-hurt off, the same meal heals nothing.
        assertEquals(9.5F, v.m_21223_());

        VBConfig.EAT_WHEN_HURT.set(false);
        VillagerFoodEating.consume(v, new ItemStack(BREAD, 3), 3);
        assertEquals(9.5F, v.m_21223_());
    }

    @Test
    void effectsLastTheirDurationTimesCountUpTo36000() {
        MobEffect regeneration = new MobEffect("regeneration");
        Item food = new Item("Stew", new FoodProperties(1, false, List.of(
                Pair.of(new MobEffectInstance(regeneration, 600, 1), 1.0F),
                Pair.of(new MobEffectInstance(regeneration, 20000, 0), 1.0F))), UseAnim.EAT);
        Villager v = villager(level, 0, 0);

        // Each duration is multiplied by the count of 3: 600 gives 1800 at its amplifier 1, while
        // 20000 would give 60000 and is held to 36000.
        VillagerFoodEating.consume(v, new ItemStack(food, 3), 3);

        List<MobEffectInstance> effects = v.getActiveEffects();
        assertEquals(1800, effects.get(0).m_19557_());
        assertEquals(1, effects.get(0).m_19564_());
        assertEquals(36000, effects.get(1).m_19557_());
    }

    @Test
    void anAdultThatAteWantsToBreedUnlessOnBreedingCooldown() {
        Villager fed = villager(level, 0, 0);
        Villager cooling = villager(level, 3, 0);
        // A cooldown that ends 100 ticks ahead leaves this villager's meal without the wish to
        // breed.
        VillagerBrainData.get(cooling).breedCooldownUntil = level.m_46467_() + 100;

        VillagerFoodEating.consume(fed, new ItemStack(BREAD, 1), 1);
        VillagerFoodEating.consume(cooling, new ItemStack(BREAD, 1), 1);

        assertTrue(VillageBreeder.wantsToBreed(fed));
        assertFalse(VillageBreeder.wantsToBreed(cooling));
    }
}
