// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Brain brain = new Brain();
    private boolean sleeping;
    public boolean swinging;

    public LivingEntity(Level level, float width, float height, float maxHealth) {
        super(level, width, height);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** getMaxHealth */
    public float m_21233_() {
        return maxHealth;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, maxHealth));
    }

    /** heal, up to the max */
    public void m_5634_(float amount) {
        // This heals even at 0 health, unlike Minecraft, which heals only while health is above 0.
        setHealth(health + amount);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        // Each effect is appended, so duplicates stack and the result is always true, unlike
        // Minecraft, which merges an effect already active.
        return effects.add(effect);
    }

    public List<MobEffectInstance> getActiveEffects() {
        return effects;
    }

    /** getBrain */
    public Brain m_6274_() {
        return brain;
    }

    /** isSleeping */
    public boolean m_5803_() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    /** isBaby */
    public boolean m_6162_() {
        return false;
    }

    /** swing */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        swinging = true;
    }
}
