// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, 0.25F, 0.25F);
        setPos(x, y, z);
        this.stack = stack;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return stack;
    }

    /** setItem */
    public void m_32045_(ItemStack stack) {
        this.stack = stack;
    }
}
