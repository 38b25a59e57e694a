package com.peltetec;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;

/**
 * 用一个 WeakHashMap 把"接单中 / 繁殖中"等易变状态与村民实体一对一关联。
 * 村民对象不再被引用后其数据随之释放。
 */
public final class VillagerBrainData {
    /**
     * Entries are created lazily by get. forget drops one before the villager is collected.
     */
    private static final Map<Villager, VillagerBrainData> DATA = new WeakHashMap<>();

    /** 当前正在跑向的食物 item（可能已被卸载，需要重新校验） */
    @Nullable
    public ItemEntity foodTarget;

    @Nullable
    public Villager foodSourceVillager;

    /** 当前接单的过期时间（game time） */
    public long foodTargetDeadline;

    /** 上次在地上扫描食物 item 的 gameTime；用 -1000 当"未扫描"占位 */
    public long lastFoodScan = -1000L;

    /** 寻找食物的冷却结束时刻（game time） */
    public long foodCooldownUntil;

    /** 上次真的吃了东西的游戏时刻 */
    public long lastMealGameTime = -1000L;

    /** 进食后展示消化状态的时长 ticks */
    public static final int DIGEST_DISPLAY_TICKS = 20 * 5;

    /** 上一次吃完饭的 gameTime */
    public long lastMealTick = -1000L;

    /** 上次繁殖的冷却结束时刻（防刚生就再生循环） */
    public long breedCooldownUntil;

    /** 当前心情：true = 刚吃饱且未繁殖，寻找配对 */
    public boolean wantsToBreed;

    /** 喂小村民"加速长大"的冷却结束时刻（game time） */
    public long growCooldownUntil;

    // ---------- 繁殖状态机 ----------
    public int breedState = VillageBreeder.STATE_NONE;
    @Nullable public Villager breedPartner;
    /** 状态起始 game time（用于超时）*/
    public long breedStateStart;
    /** PREPARE 状态的结束时刻（到点生成子代） */
    public long breedBirthAt;

    /** 清空食物目标与 deadline（不动 wantsToBreed / breed* 状态）。
     *  @return true 表示此前确实有过目标
     */
    public boolean clearFoodTarget() {
        // Either field counts as a target. The deadline is always reset to 0.
        boolean had = (foodTarget != null) || (foodSourceVillager != null);
        foodTarget = null;
        foodSourceVillager = null;
        foodTargetDeadline = 0L;
        return had;
    }

    /** 当前是否正在跑某个食物目标 */
    public boolean hasFoodTarget() {
        return foodTarget != null || foodSourceVillager != null;
    }

    public static VillagerBrainData get(Villager villager) {
        // Never returns null. A villager seen for the first time gets zero cooldowns and state
        // NONE.
        return DATA.computeIfAbsent(villager, k -> new VillagerBrainData());
    }

    /** 移除该村民的数据 */
    public static void forget(Villager villager) {
        DATA.remove(villager);
    }
}
