/*
 * Checks the config file that loading writes and how values read back from it are checked. It
 * relies on TestHost deleting the file before the mod is built and saving defaults after each
 * test, so every test starts from the default file.
 */
package com.peltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltetec.config.VBConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

class StartupTest extends TestHost {
    @Test
    void loadingWritesTheConfigFileWithItsFourSections() throws Exception {
        String text = Files.readString(CONFIG_FILE);
        for (String line : new String[] {"[general]", "enabled = true", "debug_log = false",
                "[food]", "search_radius = 16", "heal_per_nutrition = 1.0",
                "[breeding]", "cooldown_ticks = 6000", "breed_distance = 3.5",
                "[baby]", "growth_chance = 0.35", "age_progress_per_meal = 0"}) {
            assertTrue(text.contains(line), line);
        }
    }

    @Test
    void valuesInTheFileAreReadAndOutOfRangeOnesFallBack() throws Exception {
        // 5 lies within range and is kept. 999 for vertical_search and a string for the boolean
        // eat_always are replaced by their defaults, 8 and true, and the corrected value is
        // written back to the file.
        String text = Files.readString(CONFIG_FILE)
                .replace("search_radius = 16", "search_radius = 5")
                .replace("vertical_search = 8", "vertical_search = 999")
                .replace("eat_always = true", "eat_always = \"yes\"");
        Files.writeString(CONFIG_FILE, text);

        // Registering the spec again makes it read the edited file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VBConfig.SPEC, "peltetec-common.toml");

        assertEquals(5, VBConfig.SEARCH_RADIUS.get());
        assertEquals(8, VBConfig.VERTICAL_SEARCH.get());
        assertEquals(true, VBConfig.EAT_ALWAYS.get());
        assertTrue(Files.readString(CONFIG_FILE).contains("vertical_search = 8"));
    }
}
