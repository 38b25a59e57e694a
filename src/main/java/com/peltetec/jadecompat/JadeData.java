package com.peltetec.jadecompat;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/** Flat view of the per-villager breeding state the server ships to the client. */
public final class JadeData {
    /** Tag key inside the entity server data. */
    public static final String KEY = "PelteTec";

    /**
     * These key strings are shared by writer and reader; renaming one on only one side leaves the
     * client reading a key that is absent.
     */
    public static final String BREED_REMAINING   = "breedRemaining";   // int, ticks left on the breeding cooldown
    public static final String BREED_TOTAL       = "breedTotal";       // int, configured breeding cooldown length
    public static final String WANTS             = "wantsToBreed";     // boolean
    public static final String PREPARING         = "preparing";        // boolean
    public static final String BABY_CHANCE       = "babyChance";       // double 0-1
    public static final String IS_BABY           = "baby";             // boolean
    public static final String GROW_REMAINING    = "growRemaining";    // int, ticks left on the growth cooldown
    public static final String GROW_TOTAL        = "growTotal";        // int
    public static final String GROW_CHANCE       = "growChance";       // double 0-1
    /** Cooldown (ticks) before the next food action. */
    public static final String FOOD_COOLDOWN     = "foodCooldown";     // int
    public static final String HAS_TARGET        = "hasFoodTarget";    // boolean
    /** 0 = none, 1 = scanning, 2 or more = seeking. */
    public static final String FOOD_STATE        = "foodState";        // int
    /** Ticks since this villager last ate; negative when unknown. */
    public static final String LAST_MEAL         = "lastMealAgo";      // int

    /**
     * Holds only constants and static helpers; never instantiated.
     */
    private JadeData() {
    }

    /**
     * Argument order must match the parameter names exactly: several neighbours share a type (int,
     * boolean, double), so a swapped call compiles but ships values under the wrong keys.
     */
    public static CompoundTag write(int breedRemaining, int breedTotal, boolean wants, boolean preparing,
                                    double babyChance, boolean baby,
                                    int growRemaining, int growTotal, double growChance,
                                    int foodCooldown, boolean hasFoodTarget, int foodState, int lastMealAgo) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_(BREED_REMAINING, breedRemaining);
        tag.m_128405_(BREED_TOTAL, breedTotal);
        tag.m_128379_(WANTS, wants);
        tag.m_128379_(PREPARING, preparing);
        tag.m_128347_(BABY_CHANCE, babyChance);
        tag.m_128379_(IS_BABY, baby);
        tag.m_128405_(GROW_REMAINING, growRemaining);
        tag.m_128405_(GROW_TOTAL, growTotal);
        tag.m_128347_(GROW_CHANCE, growChance);
        tag.m_128405_(FOOD_COOLDOWN, foodCooldown);
        tag.m_128379_(HAS_TARGET, hasFoodTarget);
        tag.m_128405_(FOOD_STATE, foodState);
        tag.m_128405_(LAST_MEAL, lastMealAgo);
        return tag;
    }

    /** Pulls our sub-tag out of the received entity server data, or null if absent. */
    @Nullable
    public static CompoundTag read(CompoundTag serverData) {
        // 10 = compound tag type
        if (serverData != null && serverData.m_128425_(KEY, 10)) {
            // Reached only when KEY holds a compound, so the result is the sub-tag built by write.
            return serverData.m_128469_(KEY);
        }
        // Null tells the client the server has sent no breeding data for this entity.
        return null;
    }
}
