package com.peltetec.jadecompat;

import com.peltetec.VillagerBrainData;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.BoxStyle;
import snownee.jade.api.ui.IElementHelper;

/**
 * Client-side renderer: appends Jade tooltip rows for villagers.
 *
 * <p>Row set depends on the villager:
 * adult -> breeding-cooldown bar (or state text), baby-chance;
 * baby  -> grow-cooldown bar, grow-chance;
 * then a feeding row when one applies.
 */
public final class VillagerJadeClientProvider implements IEntityComponentProvider {
    /** UID under our namespace so Jade config can hide our group independently. */
    public static final ResourceLocation UID = new ResourceLocation("peltetec", "villager_breeding");

    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
        if (!(accessor.getEntity() instanceof Villager)) return;
        CompoundTag tag = JadeData.read(accessor.getServerData());
        if (tag == null) return; // no data from the server yet -- show nothing

        IElementHelper helper = tooltip.getElementHelper();
        boolean baby = tag.m_128471_(JadeData.IS_BABY);
        // Any runtime failure while building rows is replaced by one error line instead of
        // escaping into Jade's tooltip pass; rows added before the failure stay.
        try {
            if (baby) appendBaby(tooltip, helper, tag);
            else      appendAdult(tooltip, helper, tag);
            appendFeeding(tooltip, tag);
        } catch (RuntimeException e) {
            safeAppend(tooltip, Component.m_237115_("jade.error"));
        }
    }

    // ---- adult: breeding cooldown / state + chance row ----------------------------------------------------------------------------------------------

    private static void appendAdult(ITooltip tooltip, IElementHelper helper, CompoundTag tag) {
        int remaining = tag.m_128451_(JadeData.BREED_REMAINING);
        int total     = tag.m_128451_(JadeData.BREED_TOTAL);
        boolean preparing = tag.m_128471_(JadeData.PREPARING);
        boolean wants = tag.m_128471_(JadeData.WANTS);

        // Both must be positive: a total of zero would divide by zero in addProgress, and zero
        // remaining means the cooldown is over. A running cooldown takes priority over the
        // preparing and wanting states.
        if (remaining > 0 && total > 0) {
            Component label = tr("jade.breeding.cooldown").m_130940_(ChatFormatting.AQUA)
                    .m_7220_(tr("jade.time", fmt(remaining)).m_130940_(ChatFormatting.WHITE));
            addProgress(tooltip, helper, remaining, total, label, 0xFF3AA7D9, 0xFF1E6A8C);
        } else if (preparing) { // preparing to breed -- no progress bar
            safeAppend(tooltip, tr("jade.breeding.preparing").m_130940_(ChatFormatting.LIGHT_PURPLE));
        } else if (wants) { // wants to breed
            safeAppend(tooltip, tr("jade.breeding.wanted").m_130940_(ChatFormatting.LIGHT_PURPLE));
        } else {
            safeAppend(tooltip, tr("jade.breeding.ready").m_130940_(ChatFormatting.GREEN));
        }

        double chance = tag.m_128459_(JadeData.BABY_CHANCE);
        safeAppend(tooltip,
                tr("jade.breeding.baby_chance", pct(chance)).m_130940_(ChatFormatting.GRAY));
    }

    // ---- baby: grow cooldown + grow-chance row --------------------------------------------------------------------------------------------------------------

    private static void appendBaby(ITooltip tooltip, IElementHelper helper, CompoundTag tag) {
        int remaining = tag.m_128451_(JadeData.GROW_REMAINING);
        int total     = tag.m_128451_(JadeData.GROW_TOTAL);
        double chance = tag.m_128459_(JadeData.GROW_CHANCE);

        // Same guard as the adult bar: a zero total would divide by zero, and zero remaining means
        // growth is off cooldown.
        if (remaining > 0 && total > 0) {
            Component label = tr("jade.growth.cooldown").m_130940_(ChatFormatting.YELLOW)
                    .m_7220_(tr("jade.time", fmt(remaining)).m_130940_(ChatFormatting.WHITE));
            addProgress(tooltip, helper, remaining, total, label, 0xFFFFC94D, 0xFF8C6A1E);
        } else {
            safeAppend(tooltip, tr("jade.growth.ready").m_130940_(ChatFormatting.GREEN));
        }

        safeAppend(tooltip, tr("jade.growth.chance", pct(chance)).m_130940_(ChatFormatting.GRAY));
    }

    // ---- feeding: only an active state shows ---------------------------------------------------------------------------------------------------------------------

    private static void appendFeeding(ITooltip tooltip, CompoundTag tag) {
        // Missing keys fall back to state 0 (no feeding row) and -1 for the last meal (unknown, so
        // no just-ate row).
        int state = tag.m_128441_(JadeData.FOOD_STATE) ? tag.m_128451_(JadeData.FOOD_STATE) : 0;
        int ago   = tag.m_128441_(JadeData.LAST_MEAL)  ? tag.m_128451_(JadeData.LAST_MEAL)  : -1;

        // Priority is seeking, then scanning, then just ate; only one feeding row is ever shown.
        if (state >= 2) {
            safeAppend(tooltip, tr("jade.feeding.seeking").m_130940_(ChatFormatting.GOLD));
        } else if (state == 1) {
            safeAppend(tooltip, tr("jade.feeding.scanning").m_130940_(ChatFormatting.YELLOW));
        } else if (ago >= 0 && ago <= VillagerBrainData.DIGEST_DISPLAY_TICKS) {
            // Recently ate
            safeAppend(tooltip,
                    tr("jade.feeding.just_ate", fmt(Math.max(1, ago))).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    // ---- helpers -------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Adds a progress bar that fills as the cooldown completes (1 - remaining/total).
     * Falls back to a plain label if building the bar fails.
     */
    private static void addProgress(ITooltip tooltip, IElementHelper helper, int remaining, int total,
                                    Component label, int colorFrom, int colorTo) {
        // Example: 300 of 1200 ticks left gives 0.75 filled. The min clamps a remaining value
        // larger than total, so progress never goes below 0.
        float progress = 1f - Math.min(1f, (float) remaining / total);
        try {
            tooltip.add(helper.progress(progress, label, helper.progressStyle().color(colorFrom, colorTo),
                    BoxStyle.DEFAULT, false));
        } catch (RuntimeException e) {
            tooltip.add(label);
        }
    }

    /** Appends safely; a failure just drops that label rather than blanking the whole tooltip. */
    private static void safeAppend(ITooltip tooltip, Component component) {
        try { tooltip.add(component); } catch (RuntimeException ignored) { }
    }

    private static MutableComponent tr(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    /** "m:ss" from a tick count, rounding partial seconds up. */
    private static String fmt(int ticks) {
        // Integer ceiling for non-negative ticks: 20 ticks gives 1 s, "0:01"; 1201 ticks gives 61
        // s, "1:01".
        int s = (ticks + 19) / 20;
        return String.format("%d:%02d", s / 60, s % 60);
    }

    private static String pct(double frac) {
        // Rounds to a whole percent: 0.42 gives "42%".
        return String.format("%.0f%%", frac * 100.0);
    }

    /**
     * Same UID as the server data provider.
     */
    @Override public ResourceLocation getUid() { return UID; }
    @Override public boolean enabledByDefault() { return true; }
    @Override public int getDefaultPriority() { return 1500; }
}
