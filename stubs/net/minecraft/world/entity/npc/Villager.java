// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    private final SimpleContainer inventory = new SimpleContainer(8);

    public Villager(Level level) {
        super(level, 0.6F, 1.95F, 20.0F);
    }

    /** getInventory */
    public SimpleContainer m_35311_() {
        return inventory;
    }

    /** getBreedOffspring: a new adult villager in the same level, not yet added */
    @Override
    public Villager m_142606_(ServerLevel level, AgeableMob partner) {
        return new Villager(level);
    }
}
