// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/** Flat terrain: every block below y = 0 is solid, the rest is air, plus the blocks set solid. */
public class Level {
    protected final List<Entity> entities = new ArrayList<>();
    private final Set<BlockPos> solidBlocks = new HashSet<>();
    private final RandomSource random;
    private final boolean clientSide;
    protected long gameTime;

    protected Level(long seed, boolean clientSide) {
        this.random = new RandomSource(seed);
        this.clientSide = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return clientSide;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return random;
    }

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** getEntitiesOfClass, with a predicate */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** addFreshEntity: posts EntityJoinLevelEvent and adds the entity unless the event was cancelled */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public void setSolid(BlockPos pos) {
        solidBlocks.add(pos);
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return pos.y() < 0 || solidBlocks.contains(pos) ? BlockState.SOLID : BlockState.AIR;
    }

    /** noCollision: no solid block inside the box */
    public boolean m_45756_(@Nullable Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (m_8055_(new BlockPos(x, y, z)).solid()) return false;
                }
            }
        }
        return true;
    }

    /** getCurrentDifficultyAt */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(1.0F);
    }

    /** playSound: nothing is heard here */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
                        float pitch) {
    }

    /** broadcastEntityEvent: no client listens here */
    public void m_7605_(Entity entity, byte event) {
    }
}
