// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity.ai.memory;

public record MemoryModuleType(String name) {
    public static final MemoryModuleType f_26370_ = new MemoryModuleType("walk_target");
    public static final MemoryModuleType f_26375_ = new MemoryModuleType("breed_target");
}
