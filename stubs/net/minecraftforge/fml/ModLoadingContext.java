// Stand-in for the host (Forge 1.20.1), not its real code: only what peltetec calls.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The game directory: the system property minecraft.gameDir, else the working directory. */
    public static Path gameDir() {
        return Path.of(System.getProperty("minecraft.gameDir", "."));
    }

    /** Loads config/&lt;fileName&gt; under the game directory, writing the defaults where it lacks them. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        spec.load(gameDir().resolve("config").resolve(fileName));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<? extends T> extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getExtensionPoint(Class<T> point) {
        return Optional.ofNullable(extensionPoints.get(point)).map(s -> point.cast(s.get()));
    }
}
