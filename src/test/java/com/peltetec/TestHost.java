package com.peltetec;

import com.peltetec.config.VBConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the tests: loads the mod once for the whole run, as Forge does (its handlers live on the
 * static bus), and puts the config back to its defaults after each test.
 */
public abstract class TestHost {
    public static final Path CONFIG_FILE = ModLoadingContext.gameDir().resolve("config/peltetec-common.toml");
    public static final Item BREAD = new Item("Bread", new FoodProperties(5, false, List.of()), UseAnim.EAT);
    public static final Item STICK = new Item("Stick", null, UseAnim.NONE);
    private static boolean started;

    @BeforeAll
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

    /** Puts every config value back to its default, in the file too. */
    @AfterEach
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void resetConfig() throws IllegalAccessException {
        for (Field f : VBConfig.class.getFields()) {
            if (f.get(null) instanceof ForgeConfigSpec.ConfigValue v) v.set(v.getDefault());
        }
        VBConfig.SPEC.save();
    }

    public static Villager villager(ServerLevel level, double x, double z) {
        Villager v = new Villager(level);
        v.setPos(x, 0, z);
        level.m_7967_(v);
        return v;
    }

    public static ItemEntity drop(ServerLevel level, double x, double z, Item item, int count) {
        ItemEntity e = new ItemEntity(level, x, 0, z, new ItemStack(item, count));
        level.m_7967_(e);
        return e;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** Ticks until done holds, at most maxTicks; answers whether it came to hold. */
    public static boolean tickUntil(ServerLevel level, int maxTicks, BooleanSupplier done) {
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) level.tick();
        return done.getAsBoolean();
    }
}
