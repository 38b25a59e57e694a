// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /** putDouble */
    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    /** put */
    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    /** contains, of a type: 1 byte (boolean), 3 int, 6 double, 10 compound */
    public boolean m_128425_(String key, int type) {
        Object v = values.get(key);
        int id = v instanceof Boolean ? 1 : v instanceof Integer ? 3 : v instanceof Double ? 6 : v instanceof CompoundTag ? 10 : -1;
        return id == type;
    }

    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** getInt */
    public int m_128451_(String key) {
        // Unlike Minecraft, which converts between numeric tags, these getters give 0, 0.0 or
        // false unless the stored value has exactly the asked type.
        return values.get(key) instanceof Integer i ? i : 0;
    }

    /** getDouble */
    public double m_128459_(String key) {
        return values.get(key) instanceof Double d ? d : 0.0D;
    }

    /** getCompound */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
