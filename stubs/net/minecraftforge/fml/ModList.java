// Stand-in for the host (Forge 1.20.1), not its real code: only what peltetec calls.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

/** The installed mod ids; the host installs them before it constructs the mods. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> ids = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void install(String... modIds) {
        ids.addAll(Set.of(modIds));
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public Set<String> ids() {
        return ids;
    }
}
