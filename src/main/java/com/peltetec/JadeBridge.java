package com.peltetec;

import net.minecraftforge.fml.ModList;

/**
 * 在启动时确认 Jade（WAILA）是否已加载，并探测本模组的 Jade 插件类是否可用。
 *
 * <p>对 Jade API 的引用都放在 {@code com.peltetec.jadecompat} 包内
 * （见 {@link #PLUGIN_CLASS}），这里只按类名探测，不直接引用。
 */
public final class JadeBridge {
    /** Jade 的 Forge 模组 id */
    public static final String JADE_MOD_ID = "jade";

    /** Jade 插件入口的全限定类名 */
    private static final String PLUGIN_CLASS = "com.peltetec.jadecompat.PelteTecJadePlugin";

    /**
     * Both flags stay false until detect() runs, so any query made earlier reports Jade as absent.
     */
    private static boolean jadeLoaded;
    private static boolean pluginPresent;

    private JadeBridge() {
    }

    /** 检测 Jade 是否加载以及插件类是否可用 */
    public static void detect() {
        ModList modList = ModList.get();
        jadeLoaded = modList != null && modList.isLoaded(JADE_MOD_ID);
        // Cleared on every call, so running detect() again never keeps a true value from an
        // earlier run.
        pluginPresent = false;
        if (jadeLoaded) {
            try {
                // 只验证类是否在类路径上；不实例化
                Class.forName(PLUGIN_CLASS);
                pluginPresent = true;
            } catch (ClassNotFoundException | LinkageError e) {
                PelteTec.LOGGER.warn("[PelteTec] 检测到 Jade，但插件类 {} 不可用，跳过 Jade 集成。", PLUGIN_CLASS, e);
            }
        }
    }

    /** Jade 是否加载（无论本模组插件是否就绪） */
    public static boolean isJadeLoaded() {
        return jadeLoaded;
    }

    /** 真正的 Jade 集成是否已激活（Jade 已加载且插件类可用） */
    public static boolean isIntegrationActive() {
        return jadeLoaded && pluginPresent;
    }
}
