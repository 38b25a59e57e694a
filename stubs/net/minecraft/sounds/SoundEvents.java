// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent("entity.generic.eat.small");
    public static final SoundEvent f_11911_ = new SoundEvent("entity.generic.drink");
    public static final SoundEvent f_11912_ = new SoundEvent("entity.generic.eat");
    public static final SoundEvent f_12019_ = new SoundEvent("entity.item.pickup");
    public static final SoundEvent f_12504_ = new SoundEvent("entity.player.levelup");

    private SoundEvents() {}
}
