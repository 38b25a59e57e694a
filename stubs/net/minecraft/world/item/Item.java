// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.food.FoodProperties;

public class Item {
    private final String name;
    @Nullable private final FoodProperties food;
    private final UseAnim useAnim;

    public Item(String name, @Nullable FoodProperties food, UseAnim useAnim) {
        this.name = name;
        this.food = food;
        this.useAnim = useAnim;
    }

    /** getFoodProperties: null for an item that is not food */
    @Nullable
    public FoodProperties m_41473_() {
        return food;
    }

    public UseAnim getUseAnimation() {
        return useAnim;
    }

    public String getName() {
        return name;
    }
}
