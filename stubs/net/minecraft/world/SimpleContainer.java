// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /** getContainerSize */
    public int m_6643_() {
        return items.length;
    }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
