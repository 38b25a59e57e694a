package com.peltetec;

import com.peltetec.config.VBConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;

/** Loads the mod once for the whole run, as Forge does: its handlers live on the static bus. */
public final class TestHost {
    public static final Path CONFIG_FILE = ModLoadingContext.gameDir().resolve("config/peltetec-common.toml");
    private static boolean started;

    private TestHost() {}

    public static synchronized void start() {
        if (started) return;
        try {
            Files.deleteIfExists(CONFIG_FILE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModList.get().install(PelteTec.MOD_ID, "jade");
        new PelteTec();
        started = true;
    }

    /** Puts every config value back to its default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void resetConfig() {
        try {
            for (Field f : VBConfig.class.getFields()) {
                if (f.get(null) instanceof ForgeConfigSpec.ConfigValue v) v.set(v.getDefault());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
