// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();
    private final JumpControl jumpControl = new JumpControl();

    public Mob(Level level, float width, float height, float maxHealth) {
        super(level, width, height, maxHealth);
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return navigation;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return lookControl;
    }

    /** getJumpControl */
    public JumpControl m_21569_() {
        return jumpControl;
    }

    /** finalizeSpawn: nothing more to set up here */
    public Object m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType reason, Object data,
                          CompoundTag tag) {
        // Minecraft also gives the mob a random follow-range bonus and handedness here; this stub
        // returns the data untouched.
        return data;
    }
}
