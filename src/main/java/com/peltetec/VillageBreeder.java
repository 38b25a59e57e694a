/*
 * Runs a per-villager breeding state machine on the server, driven by Forge living-tick events.
 * markFed sets wantsToBreed in the villager's VillagerBrainData. On a later tick an idle villager
 * picks the nearest eligible partner and moves to STATE_APPROACH, walks until within
 * BREED_FINISH_DISTANCE, then holds still in STATE_PREPARE until breedBirthAt. birth puts both
 * villagers on cooldown, clears their state, emits particles and, by BREED_OFFSPRING_CHANCE,
 * spawns a child at a spot chosen by findSafeSpawn. Each villager advances only its own record,
 * and writes its partner's record only when that partner is idle.
 */
package com.peltetec;

import com.peltetec.config.VBConfig;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 村民繁殖：想繁殖的成年村民找到附近的伴侣 → 走到面前 → 停下面对面等待若干 tick
 * → 双方进入冷却并放出爱心粒子，按配置概率在两者附近的安全处刷出子代。
 *
 * <p>触发源是 {@link #markFed} 置位的繁殖意向。
 */
public final class VillageBreeder {
    /** 状态机：未在配对 */
    public static final int STATE_NONE = 0;
    /** 状态机：找到伴侣，正在靠近 */
    public static final int STATE_APPROACH = 1;
    /** 状态机：已停下摆好姿势，等待生成子代 */
    public static final int STATE_PREPARE = 2;

    /** 多久重新寻路一次（ticks） */
    private static final int REPATH_INTERVAL = 20;
    /** 接近阶段最长坚持多久，超过就放弃（避免永远僵着） */
    private static final int APPROACH_TIMEOUT = 20 * 60;

    // ---------- 公共钩子 ----------

    /** 进食完成后调用：不在冷却中时把繁殖意向置位 */
    public static void markFed(Villager villager) {
        VillagerBrainData d = VillagerBrainData.get(villager);
        long now = villager.m_9236_().m_46467_();
        if (now < d.breedCooldownUntil) return; // 在冷却中，不进入心情
        // The flag stays set until birth clears it, and reset does not touch it, so an abandoned
        // pairing is retried on a later tick.
        d.wantsToBreed = true;
    }

    /** 繁殖冷却结束的 game time */
    public static long breedCooldownUntil(Villager villager) {
        return VillagerBrainData.get(villager).breedCooldownUntil;
    }

    /** 是否想繁殖 */
    public static boolean wantsToBreed(Villager v) {
        return VillagerBrainData.get(v).wantsToBreed;
    }

    // ---------- Forge 事件 ----------

    @SubscribeEvent
    public void onVillagerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Villager villager)) return;
        Level level = villager.m_9236_();
        if (level.m_5776_()) return;
        if (!VBConfig.ENABLED.get()) return;
        if (villager.m_213877_()) return;
        if (villager.m_6162_()) return;

        // The guards above return before VillagerBrainData.get, so villagers that fail them never
        // get a record created here.
        VillagerBrainData data = VillagerBrainData.get(villager);
        try {
            tickBreeding(villager, (ServerLevel) level, data);
        } catch (RuntimeException e) {
            // 任何异常都不应中断逐村民的事件处理；出错时复位该村民的繁殖状态。
            PelteTec.LOGGER.error("[PelteTec] 村民繁殖逻辑出现异常，已重置状态", e);
            // reset clears only the pairing, keeping wantsToBreed and the cooldown, so the
            // villager can start a fresh pairing on its next tick.
            reset(villager, data);
        }
    }

    private static void tickBreeding(Villager villager, ServerLevel level, VillagerBrainData data) {
        long now = level.m_46467_();
        // 冷却期推进
        if (data.breedCooldownUntil > 0 && now >= data.breedCooldownUntil) {
            // Zeroing an expired cooldown does not change the check below. For example, with a
            // cooldown until 5000 and now at 5000, it becomes 0, and 5000 < 0 is false, so the
            // tick proceeds.
            data.breedCooldownUntil = 0; // 冷却期自动结束
        }
        if (now < data.breedCooldownUntil) {
            // 冷却期需强制把状态复位（万一之前卡在 STATE 里）
            if (data.breedState != STATE_NONE) reset(villager, data);
            return;
        }

        // Only the idle branch reads wantsToBreed. A villager pulled into APPROACH by its partner
        // runs the approach logic even if it was never fed.
        switch (data.breedState) {
            case STATE_APPROACH -> approach(villager, level, data);
            case STATE_PREPARE -> prepare(villager, level, data);
            default -> {
                // 闲置态：仅在"想繁殖"时尝试找伴侣
                if (data.wantsToBreed) startApproach(villager, level, data);
            }
        }
    }

    // ---------- 阶段推进 ----------

    private static void startApproach(Villager villager, ServerLevel level, VillagerBrainData data) {
        Villager partner = findPartner(villager, level);
        // With no qualifying partner nothing changes, so the search repeats every tick while
        // wantsToBreed stays set.
        if (partner == null) return;
        long now = level.m_46467_();
        data.breedPartner = partner;
        data.breedState = STATE_APPROACH;
        data.breedStateStart = now;
        // 伴侣若空闲且不在冷却中，也一同进入 APPROACH
        VillagerBrainData pd = VillagerBrainData.get(partner);
        // The partner is enlisted only if idle and off cooldown. If it is already paired
        // elsewhere, this villager still approaches it alone while the partner keeps its own
        // pairing.
        if (now >= pd.breedCooldownUntil && pd.breedState == STATE_NONE) {
            pd.breedPartner = villager;
            pd.breedState = STATE_APPROACH;
            pd.breedStateStart = now;
        }
        if (VBConfig.DEBUG_LOG.get()) {
            PelteTec.LOGGER.info("[PelteTec] {} 开始接近 {}",
                    villager.m_5446_().getString(), partner.m_5446_().getString());
        }
    }

    private static void approach(Villager villager, ServerLevel level, VillagerBrainData data) {
        long now = level.m_46467_();
        Villager partner = data.breedPartner;
        if (!isValidPartner(villager, level, partner)) {
            reset(villager, data);
            return;
        }
        // 接近超时 → 降级清零
        if (now - data.breedStateStart > APPROACH_TIMEOUT) {
            // APPROACH_TIMEOUT is 1200 ticks. With breedStateStart at 1000, the pairing is dropped
            // on the first tick where now exceeds 2200.
            reset(villager, data);
            return;
        }
        double dist = villager.m_20280_(partner);
        double finishDist = VBConfig.BREED_FINISH_DISTANCE.get();
        // The m_20280_ result is compared with the square of the configured distance. For example,
        // a finish distance of 2.0 gives a threshold of 4.0.
        if (dist <= finishDist * finishDist) {
            // 已经够近 → 进入 PREPARE，停下摆姿势
            enterPrepare(villager, partner, level, data, now);
            return;
        }
        // 持续面朝伴侣
        villager.m_21563_().m_24960_(partner, 30.0F, 30.0F);
        if (dist <= partner.m_20280_(villager)) {
            // 继续向伴侣移动（节流重寻路）
            if (villager.m_21573_().m_26571_() || (now % REPATH_INTERVAL == 0)) {
                villager.m_21573_().m_5624_(partner, 0.55D);
            }
        } else {
            villager.m_21573_().m_26573_();
        }
        // 伴侣也转头看向自己
        partner.m_21563_().m_24960_(villager, 30.0F, 30.0F);
    }

    private static void enterPrepare(Villager villager, Villager partner, ServerLevel level, VillagerBrainData data, long now) {
        long waitTicks = VBConfig.BREED_PREPARE_TICKS.get();
        // Both villagers share one birthAt, computed as now plus BREED_PREPARE_TICKS. For example,
        // now 4000 with 60 prepare ticks gives 4060.
        long birthAt = now + waitTicks;
        // 停下寻路，只保持对面
        data.breedState = STATE_PREPARE;
        data.breedStateStart = now;
        data.breedBirthAt = birthAt;
        villager.m_21573_().m_26573_();
        VillagerBrainData pd = VillagerBrainData.get(partner);
        // A partner still in APPROACH is left alone here. It reaches enterPrepare on its own tick
        // and computes its own birthAt then.
        if (pd.breedState == STATE_NONE) {
            pd.breedPartner = villager;
            pd.breedState = STATE_PREPARE;
            pd.breedStateStart = now;
            pd.breedBirthAt = birthAt;
        }
    }

    private static void prepare(Villager villager, ServerLevel level, VillagerBrainData data) {
        long now = level.m_46467_();
        Villager partner = data.breedPartner;
        if (!isValidPartner(villager, level, partner)) {
            reset(villager, data);
            return;
        }
        // 突然伴侣跑远了（被拉走）→ 打回接近
        double finishDist = VBConfig.BREED_FINISH_DISTANCE.get() + 1.0D;
        if (villager.m_20280_(partner) > finishDist * finishDist) {
            // breedBirthAt is left as it was, but enterPrepare overwrites it once the pair closes
            // in again.
            data.breedState = STATE_APPROACH;
            data.breedStateStart = now;
            return;
        }
        // Whichever villager of the pair ticks first at or after breedBirthAt calls birth. Because
        // birth resets both records, the other villager then finds STATE_NONE and does not give
        // birth a second time.
        if (now >= data.breedBirthAt) {
            birth(villager, partner, level);
            return;
        }
        // 摆繁殖姿势：面对伴侣 + 停住
        villager.m_21573_().m_26573_();
        villager.m_21563_().m_24960_(partner, 30.0F, 30.0F);
    }

    private static void birth(Villager first, Villager second, ServerLevel level) {
        long now = level.m_46467_();
        long cd = VBConfig.BREED_COOLDOWN_TICKS.get();

        // 双方上 CD + 清状态（无论生代是否成功，避免进入异常态）
        VillagerBrainData da = VillagerBrainData.get(first);
        VillagerBrainData db = VillagerBrainData.get(second);
        // Cooldowns, flags and resets are applied before the offspring roll, so a failed roll or a
        // failed spawn still uses up the pairing.
        da.breedCooldownUntil = now + cd;
        db.breedCooldownUntil = now + cd;
        da.wantsToBreed = false;
        db.wantsToBreed = false;
        reset(first, da);
        reset(second, db);

        // 在两者中点放出爱心粒子
        double mx = (first.m_20185_() + second.m_20185_()) / 2.0D;
        // The particle point is one block above the average foot height of the two parents.
        double my = (first.m_20186_() + second.m_20186_()) / 2.0D + 1.0D;
        double mz = (first.m_20189_() + second.m_20189_()) / 2.0D;
        level.m_8767_(ParticleTypes.f_123750_, mx, my, mz, 8, 0.4D, 0.4D, 0.4D, 0.0D);

        // 以配置概率生孩子
        if (level.m_213780_().m_188500_() > VBConfig.BREED_OFFSPRING_CHANCE.get()) {
            return;
        }

        try {
            spawnChild(first, second, level);
        } catch (RuntimeException e) {
            // 生成子代失败只影响这一次繁殖，不应波及事件处理
            PelteTec.LOGGER.error("[PelteTec] 生成子代失败", e);
        }
    }

    /**
     * 生成后代，并尽量让其落点不与现有实体重叠。
     */
    private static void spawnChild(Villager first, Villager second, ServerLevel level) {
        AgeableMob child = first.m_142606_(level, second);
        // m_142606_ is called on first with second as the other parent. A null result, or a child
        // tied to a different level, ends the attempt with nothing added.
        if (child == null || child.m_9236_() != level) {
            // 子代未生成或不在当前世界：放弃
            return;
        }
        child.m_6518_(level, level.m_6436_(child.m_20183_()), MobSpawnType.BREEDING, null, null);
        // The choice between BABY_AGE and 0 is a separate draw from the offspring roll in birth,
        // and it is tested against PelteTecEvents.babyChance.
        boolean baby = level.m_213780_().m_188500_() < PelteTecEvents.babyChance();
        child.m_146762_(baby ? PelteTecEvents.BABY_AGE : 0);

        // Position and a random yaw are set before m_7967_, so the child enters the world already
        // at the chosen spot.
        Vec3 spot = findSafeSpawn(first, second, level, child);
        child.m_7678_(spot.f_82479_, spot.f_82480_, spot.f_82481_,
                level.m_213780_().m_188501_() * 360.0F, 0.0F);

        // 加入世界失败时直接返回
        if (!level.m_7967_(child)) {
            return;
        }

        // 只有子代确认已加入世界，才播放音效并清空父母的繁殖记忆
        level.m_5594_(null, first.m_20183_(), SoundEvents.f_12504_, SoundSource.NEUTRAL, 0.8F, 1.0F);
        first.m_6274_().m_21936_(MemoryModuleType.f_26375_);
        second.m_6274_().m_21936_(MemoryModuleType.f_26375_);

        if (VBConfig.DEBUG_LOG.get()) {
            PelteTec.LOGGER.info("[PelteTec] {} 与 {} 繁殖出了新村民（小村民={}）",
                    first.m_5446_().getString(),
                    second.m_5446_().getString(),
                    child.m_6162_());
        }
    }

    /**
     * 在两亲周围找一个不与现有实体重叠的安全落点。
     * 优先沿环形扫描；若都不行，推开亲代周围的生物后在其原地或中点兜底。
     */
    private static Vec3 findSafeSpawn(Villager first, Villager second, ServerLevel level, Entity child) {
        double cx = (first.m_20185_() + second.m_20185_()) / 2.0D;
        // The search centres on the x/z midpoint but uses the higher of the two foot heights, so
        // the scan starts at the upper parent's level.
        double cy = Math.max(first.m_20186_(), second.m_20186_());
        double cz = (first.m_20189_() + second.m_20189_()) / 2.0D;
        Vec3 center = new Vec3(cx, cy, cz);

        // Up to 64 spots are tried: 16 angles on each of four rings from 0.9 to 2.6 blocks. Each
        // angle is shifted by a random part of half a step, up to π/16 radians, so births do not
        // always test the same points.
        double[] radii = {0.9D, 1.4D, 2.0D, 2.6D};
        int angles = 16;
        for (double r : radii) {
            for (int i = 0; i < angles; i++) {
                double theta = 2.0D * Math.PI * (i + level.m_213780_().m_188500_() * 0.5D) / angles;
                double x = cx + Math.cos(theta) * r;
                double z = cz + Math.sin(theta) * r;
                Vec3 spot = safeSpotAt(level, child, x, cy, z);
                // The first spot that passes wins, so inner rings are always preferred over outer
                // ones.
                if (spot != null) return spot;
            }
        }

        // 兜底：随机选一只亲代，推开它周围的生物；它的位置可用就刷在原地，否则刷在中点
        Villager anchor = first.m_217043_().m_188499_() ? first : second;
        pushApart(level, child, anchor);
        Vec3 fallback = safeSpotAt(level, child, anchor.m_20185_(), anchor.m_20186_(), anchor.m_20189_());
        // The height adjusted by safeSpotAt is discarded here. A passing anchor check returns the
        // anchor's own coordinates, and a failing one returns the unchecked centre.
        return fallback != null ? new Vec3(anchor.m_20185_(), anchor.m_20186_(), anchor.m_20189_()) : center;
    }

    /** 在给定 (x, y, z) 附近检查子代碰撞箱是否无地形/实体重叠且脚下有支撑，合适则返回落点 */
    @Nullable
    private static Vec3 safeSpotAt(ServerLevel level, Entity child, double x, double y, double z) {
        EntityDimensions dims = child.m_6972_(Pose.STANDING);
        // Half of f_20377_ is applied on each side in x and z, and f_20378_ is added above yy, so
        // the box spans the child's standing footprint and height.
        double hw = dims.f_20377_ / 2.0D;
        // 尝试几个高度偏移
        for (double dy : new double[]{0.0D, 1.0D, -1.0D, 2.0D}) {
            double yy = y + dy;
            AABB box = new AABB(x - hw, yy, z - hw, x + hw, yy + dims.f_20378_, z + hw);
            if (!level.m_45756_(child, box)) continue; // 被地形堵住
            // 落点有支撑方块，防止子代悬在空中
            BlockPos below = BlockPos.m_274561_(x, yy - 0.05D, z);
            if (!(level.m_8055_(below).m_60804_(level, below) || level.m_8055_(below).m_60783_(level, below, Direction.UP))) {
                continue;
            }
            // The entity check uses the box grown by 0.1, so a living entity merely touching the
            // box also rejects the spot. The child itself is excluded from this check.
            if (!level.m_6443_(LivingEntity.class, box.m_82400_(0.1D),
                    e -> e != child && e.m_6084_() && !e.m_5833_()).isEmpty()) {
                continue; // 与另一个村民 / 任何生物重叠
            }
            return new Vec3(x, yy, z);
        }
        return null;
    }

    /** 把亲代周围的其他生物沿水平方向轻推开 */
    private static void pushApart(ServerLevel level, Entity child, Villager anchor) {
        // Only living entities within one block of the anchor's box are pushed, never the anchor
        // itself or the child.
        AABB around = anchor.m_20191_().m_82400_(1.0D);
        level.m_6443_(LivingEntity.class, around,
                        e -> e != child && e.m_6084_() && e != anchor && !e.m_5833_())
                .forEach(e -> {
                    double dx = e.m_20185_() - anchor.m_20185_();
                    double dz = e.m_20189_() - anchor.m_20189_();
                    double len = Math.sqrt(dx * dx + dz * dz);
                    // An entity almost exactly on the anchor, under 0.0001 apart horizontally,
                    // gets a random direction instead, which avoids dividing by zero.
                    if (len < 1e-4D) { dx = level.m_213780_().m_188500_() - 0.5D; dz = level.m_213780_().m_188500_() - 0.5D; len = Math.sqrt(dx * dx + dz * dz); }
                    // The vector passed to m_5997_ has length 0.25 and no vertical part. For
                    // example, an entity 3 blocks east gets (0.25, 0, 0).
                    e.m_5997_((dx / len) * 0.25D, 0.0D, (dz / len) * 0.25D);
                });
    }

    // ---------- 工具 ----------

    /** 找同一世界、足够近、不在冷却中、未睡觉也未骑乘的最近成年村民 */
    @Nullable
    private static Villager findPartner(Villager villager, ServerLevel level) {
        double r = VBConfig.BREED_SEARCH_RADIUS.get();
        double startDist = VBConfig.BREED_START_DISTANCE.get();
        double max2 = startDist * startDist;
        // A candidate must pass both limits: it must lie in the box grown by BREED_SEARCH_RADIUS
        // and be within BREED_START_DISTANCE, compared squared. The candidate's breedState is not
        // checked, so an already paired villager can still be picked.
        List<Villager> candidates = level.m_6443_(Villager.class,
                villager.m_20191_().m_82400_(r),
                v -> v != villager
                        && !v.m_213877_()
                        && !v.m_6162_()
                        && v.m_9236_() == level
                        && villager.m_20280_(v) <= max2
                        && level.m_46467_() >= VillagerBrainData.get(v).breedCooldownUntil
                        && !v.m_5803_()
                        && v.m_20202_() == null);
        if (candidates.isEmpty()) return null;
        // List.sort is stable, so candidates at equal distance keep the order the query returned
        // them in.
        candidates.sort(Comparator.comparingDouble(villager::m_20280_)); // 优先近的
        return candidates.get(0);
    }

    /** 检查伴侣仍然有效：未移除、非幼年、同一世界、不在冷却中、距离未失控 */
    private static boolean isValidPartner(Villager villager, ServerLevel level, @Nullable Villager partner) {
        if (partner == null) return false;
        if (partner.m_213877_()) return false;
        if (partner.m_6162_()) return false;
        if (partner.m_9236_() != level) return false;
        // 伴侣在冷却中 → 无效
        if (level.m_46467_() < VillagerBrainData.get(partner).breedCooldownUntil) return false;
        double max = VBConfig.BREED_SEARCH_RADIUS.get() * 1.5D;
        // The partner may drift up to 1.5 times the search radius. For example, a radius of 16
        // allows 24 blocks, compared as 576.
        return villager.m_20280_(partner) <= max * max;
    }

    private static void reset(Villager villager, VillagerBrainData data) {
        data.breedState = STATE_NONE;
        data.breedPartner = null;
        data.breedStateStart = 0L;
        data.breedBirthAt = 0L;
        // Only the state-machine fields are cleared; wantsToBreed and breedCooldownUntil survive.
        // m_26573_ is the same call enterPrepare uses to halt pathing.
        villager.m_21573_().m_26573_();
    }

    // ---------- 查询工具 ----------

    public static boolean isBreeding(Villager v) {
        // This is true in both APPROACH and PREPARE.
        return VillagerBrainData.get(v).breedState != STATE_NONE;
    }

    public static boolean isPreparing(Villager v) {
        return VillagerBrainData.get(v).breedState == STATE_PREPARE;
    }

    public static Villager currentPartner(Villager v) {
        // Returns null whenever the villager is idle, because reset clears breedPartner.
        return VillagerBrainData.get(v).breedPartner;
    }
}
