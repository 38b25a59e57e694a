/*
 * Declares the mod's settings as a Forge config spec in four sections: general, food, breeding and
 * baby. Each public static handle is created in the static initializer by chaining a comment with
 * a define or defineInRange call on one shared builder. SPEC is built from that builder once all
 * of them exist. Range-checked values carry a default plus inclusive lower and upper bounds, and
 * tick values are game ticks, 20 to a second.
 */
package com.peltetec.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class VBConfig {
    /**
     * Built last in the static block, after every define call, from the same builder that produced
     * each value handle below.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLED;

    // --- 觅食 ---
    public static final ForgeConfigSpec.IntValue SEARCH_RADIUS;
    public static final ForgeConfigSpec.IntValue VERTICAL_SEARCH;
    public static final ForgeConfigSpec.IntValue FOOD_SCAN_INTERVAL;
    public static final ForgeConfigSpec.IntValue FOOD_MEMORY_TICKS;
    public static final ForgeConfigSpec.DoubleValue MOVE_SPEED;
    public static final ForgeConfigSpec.IntValue FOOD_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.BooleanValue EAT_ALWAYS;

    // --- 回血 ---
    public static final ForgeConfigSpec.DoubleValue HEAL_PER_NUTRITION;
    /**
     * Declared with the healing values but defined inside the food section, so its key sits under
     * food in the config file.
     */
    public static final ForgeConfigSpec.BooleanValue EAT_WHEN_HURT;

    // --- 繁殖（原版爱心粒子模式） ---
    public static final ForgeConfigSpec.IntValue BREED_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.DoubleValue BREED_SEARCH_RADIUS;
    public static final ForgeConfigSpec.DoubleValue BREED_START_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue BREED_FINISH_DISTANCE;
    public static final ForgeConfigSpec.IntValue BREED_PREPARE_TICKS;
    public static final ForgeConfigSpec.DoubleValue BREED_OFFSPRING_CHANCE;
    public static final ForgeConfigSpec.DoubleValue BABY_CHANCE;
    public static final ForgeConfigSpec.BooleanValue VILLAGERS_ONLY;

    // --- 婴儿成长 ---
    public static final ForgeConfigSpec.BooleanValue BABY_GROWTH_ENABLED;
    public static final ForgeConfigSpec.DoubleValue BABY_GROWTH_CHANCE;
    public static final ForgeConfigSpec.IntValue BABY_GROWTH_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue BABY_GROWTH_AGE_PROGRESS;

    /**
     * Declared last here yet defined in the general section beside enabled: the push and pop
     * calls, not the field order, decide which section a key lands in.
     */
    public static final ForgeConfigSpec.BooleanValue DEBUG_LOG;

    static {
        // Every push below is closed by a pop before the next section starts, so the four sections
        // sit side by side rather than nested.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("Villager Breeding / 村民繁育").push("general");
        ENABLED = b.comment(
                "总开关。关闭后村民不再捡食生物品，也不会有本模组带来的繁殖/成长。")
                .define("enabled", true);
        DEBUG_LOG = b.comment("是否在日志中打印村民吃食/繁殖的调试信息。").define("debug_log", false);
        b.pop();

        b.comment("寻找与拾取食物 / Food search & pickup").push("food");
        SEARCH_RADIUS = b.comment(
                "村民寻找食物（地上掉落物，以及其它村民背包里囤积的食物）的水平半径（格）。")
                .defineInRange("search_radius", 16, 1, 64);
        VERTICAL_SEARCH = b.comment("垂直搜索范围（格）。")
                .defineInRange("vertical_search", 8, 0, 64);
        FOOD_SCAN_INTERVAL = b.comment("每隔多少 tick 扫描一次周围的食物（20 tick = 1 秒）。")
                .defineInRange("food_scan_interval", 10, 1, 200);
        FOOD_MEMORY_TICKS = b.comment("发现食物后，即使暂时看不到也会继续走向它的时长上限（tick）。")
                .defineInRange("food_memory_ticks", 200, 20, 2400);
        MOVE_SPEED = b.comment("村民走向食物时的移动速度倍率。")
                .defineInRange("move_speed", 0.6D, 0.1D, 3.0D);
        FOOD_COOLDOWN_TICKS = b.comment(
                "每名村民两次进食之间的最短间隔（tick）。防止一口气把一地食物吃光。")
                .defineInRange("food_cooldown_ticks", 60, 0, 12000);
        EAT_ALWAYS = b.comment(
                "为 true 时，村民只要看到食物就会吃（用于繁殖/回血），不要求饥饿。")
                .define("eat_always", true);
        EAT_WHEN_HURT = b.comment("村民血量低于上限时，优先寻找食物回血。")
                .define("eat_when_hurt", true);
        // With the default of 1.0, a food worth 4 nutrition restores 4 health, two hearts; the
        // bound allows up to 20 health per nutrition point, and 0 turns healing off.
        HEAL_PER_NUTRITION = b.comment(
                "每点营养值恢复的血量（原版金苹果为 4 营养 → 4 点血量 = 2 颗心）。"
                        + "设为 0 关闭回血。")
                .defineInRange("heal_per_nutrition", 1.0D, 0.0D, 20.0D);
        b.pop();

        b.comment("繁殖 / Breeding").push("breeding");
        // The default of 6000 ticks is 300 seconds; the upper bound of 240000 ticks is 12000
        // seconds, or 200 minutes.
        BREED_COOLDOWN_TICKS = b.comment(
                "繁殖冷却时间（tick）。5 分钟 = 6000 tick。")
                .defineInRange("cooldown_ticks", 6000, 0, 240000);
        BREED_SEARCH_RADIUS = b.comment("饭后寻找配偶的半径（格）。")
                .defineInRange("partner_search_radius", 16.0D, 2.0D, 64.0D);
        BREED_START_DISTANCE = b.comment(
                "开始接近时，配偶必须在多近的范围内才算数（格）。")
                .defineInRange("partner_start_distance", 12.0D, 2.0D, 64.0D);
        // The key is breed_distance rather than a name matching the field, with a range of 1 to 8
        // blocks and a default of 3.5.
        BREED_FINISH_DISTANCE = b.comment(
                "两名村民靠到多近（格）且对视满 time 后开始'准备中'阶段。")
                .defineInRange("breed_distance", 3.5D, 1.0D, 8.0D);
        BREED_PREPARE_TICKS = b.comment(
                "进入准备阶段（原版爱心粒子）后，需要持续多久才会生小孩（tick）。")
                .defineInRange("prepare_ticks", 60, 20, 1200);
        BREED_OFFSPRING_CHANCE = b.comment(
                "一次繁殖成功生出小孩的概率。失败时只会冷却、不会生小孩。")
                .defineInRange("offspring_chance", 1.0D, 0.0D, 1.0D);
        // Both chances are fractions from 0 to 1, and the default 0.05 here is one in twenty.
        BABY_CHANCE = b.comment("生出的孩子是小村民（婴儿）的概率。")
                .defineInRange("baby_chance", 0.05D, 0.0D, 1.0D);
        VILLAGERS_ONLY = b.comment(
                "为 true 时，村民只和其它村民繁殖；为 false 时也会找流浪商人。")
                .define("villagers_only", true);
        b.pop();

        b.comment("小村民成长 / Baby growth").push("baby");
        BABY_GROWTH_ENABLED = b.comment("小村民吃食物后是否有概率直接长大。")
                .define("growth_enabled", true);
        BABY_GROWTH_CHANCE = b.comment("每顿饭触发直接长大的概率。")
                .defineInRange("growth_chance", 0.35D, 0.0D, 1.0D);
        // The default of 1200 ticks is one minute, and 0 allows a growth check at every meal.
        BABY_GROWTH_COOLDOWN_TICKS = b.comment(
                "小村民两次成长判定的最短间隔（tick）。1 分钟 = 1200 tick。")
                .defineInRange("growth_cooldown_ticks", 1200, 0, 240000);
        // The default of 0 adds no age per meal; the largest value, 120000 ticks, is 100 minutes.
        BABY_GROWTH_AGE_PROGRESS = b.comment(
                "每顿饭额外推进的成长年龄（tick），相当于喂面包加速成长。0 表示只靠概率长大。")
                .defineInRange("age_progress_per_meal", 0, 0, 120000);
        b.pop();

        SPEC = b.build();
    }

    private VBConfig() {}
}
