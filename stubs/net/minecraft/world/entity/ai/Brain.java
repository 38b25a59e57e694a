// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain {
    private final Map<MemoryModuleType, Object> memories = new HashMap<>();

    /** hasMemoryValue */
    public boolean m_21874_(MemoryModuleType type) {
        return memories.containsKey(type);
    }

    /** eraseMemory */
    public void m_21936_(MemoryModuleType type) {
        memories.remove(type);
    }

    public void setMemory(MemoryModuleType type, Object value) {
        memories.put(type, value);
    }
}
