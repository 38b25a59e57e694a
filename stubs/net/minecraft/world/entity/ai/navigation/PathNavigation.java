// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Flat ground: a straight line towards the entity it was sent to, one step a tick. */
public class PathNavigation {
    /** Blocks a tick at speed 1. */
    public static final double STEP = 0.25D;
    /** The mob stops this far from its target. */
    public static final double ARRIVAL = 1.0D;

    private final Mob mob;
    @Nullable private Entity target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /** moveTo an entity */
    public boolean m_5624_(Entity entity, double speed) {
        this.target = entity;
        this.speed = speed;
        return true;
    }

    /** isDone */
    public boolean m_26571_() {
        return target == null;
    }

    /** stop */
    public void m_26573_() {
        target = null;
    }

    public void tick() {
        if (target == null) return;
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(STEP * speed, Math.max(0.0D, dist - ARRIVAL));
        if (step > 0.0D) mob.setPos(mob.m_20185_() + dx / dist * step, mob.m_20186_(), mob.m_20189_() + dz / dist * step);
        if (dist - step <= ARRIVAL) target = null;
    }
}
