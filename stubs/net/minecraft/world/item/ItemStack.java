// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int newCount) {
        return m_41619_() ? f_41583_ : new ItemStack(item, newCount);
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    /** shrink */
    public void m_41774_(int by) {
        if (this != f_41583_) count -= by;
    }

    /** getUseAnimation */
    public UseAnim m_41780_() {
        return m_41619_() ? UseAnim.NONE : item.getUseAnimation();
    }

    /** getHoverName */
    public Component m_41786_() {
        // The name is the item's plain name as a literal, with no custom name or translation as in
        // Minecraft.
        return Component.m_237113_(m_41619_() ? "Air" : item.getName());
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41786_().getString();
    }
}
