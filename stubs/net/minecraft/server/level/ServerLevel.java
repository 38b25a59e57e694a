// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level {
    public ServerLevel(long seed) {
        super(seed, false);
    }

    /** sendParticles: no client sees them here */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy,
                       double dz, double speed) {
        return 0;
    }

    /** One game tick: each entity ages a tick, a living one gets its tick event, a mob takes a step. */
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            if (e.m_213877_()) continue;
            e.f_19797_++;
            if (e instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            if (e instanceof Mob mob && !mob.m_213877_()) mob.m_21573_().tick();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
