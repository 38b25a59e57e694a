// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    private int age;

    protected AgeableMob(Level level, float width, float height, float maxHealth) {
        super(level, width, height, maxHealth);
    }

    /** getBreedOffspring */
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    public int getAge() {
        return age;
    }

    /** setAge: below 0 is a baby */
    public void m_146762_(int age) {
        this.age = age;
    }

    /** ageUp: adds the ticks given to a baby's age, up to 0 */
    public void m_146758_(int ticks) {
        if (age < 0) m_146762_(Math.min(0, age + ticks));
    }

    @Override
    public boolean m_6162_() {
        return age < 0;
    }

    /** A baby is half the size. */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        EntityDimensions d = super.m_6972_(pose);
        return m_6162_() ? new EntityDimensions(d.f_20377_ * 0.5F, d.f_20378_ * 0.5F) : d;
    }
}
