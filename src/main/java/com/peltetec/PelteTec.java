/*
 * Mod entry point that wires everything up once at load. It registers the common config spec under
 * a fixed file name and subscribes three hook objects to the Forge event bus. It then tries to
 * load optional self-test classes by reflection and registers any that exist. Next it asks
 * JadeBridge to detect the optional Jade integration and logs which outcome applies. Last, it
 * registers client-only hooks through DistExecutor.
 */
package com.peltetec;

import com.mojang.logging.LogUtils;
import com.peltetec.client.ClientUi;
import com.peltetec.config.VBConfig;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(PelteTec.MOD_ID)
public final class PelteTec {

    public static final String MOD_ID = "peltetec";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PelteTec() {
        // COMMON type makes both client and dedicated server load this same file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VBConfig.SPEC, "peltetec-common.toml");

        MinecraftForge.EVENT_BUS.register(new VillagerFoodHooks());
        MinecraftForge.EVENT_BUS.register(new VillageBreeder());
        MinecraftForge.EVENT_BUS.register(new VillagerAging());

        // 自检工具：测试 jar 时自动启用，交付 jar 则不存在（见 VBTestHarness）
        try {
            // A missing class is the expected case and is silently skipped; only other reflective
            // failures, such as a missing no-argument constructor, get logged.
            Class<?> harness = Class.forName("com.peltetec.vbtest.VBTestHarness");
            MinecraftForge.EVENT_BUS.register(harness.getDeclaredConstructor().newInstance());
            LOGGER.warn("[PelteTec] 自检工具已启用（测试 jar 专用）");
        } catch (ClassNotFoundException ignored) {
            // 交付 jar 不含自检工具，正常跳过
        } catch (ReflectiveOperationException e) {
            LOGGER.error("无法启用自检工具", e);
        }

        // 运行期自检（测试 jar 专用）：玉联动 + 生成安全，同样交付时不存在
        for (String t : new String[] {
                "com.peltetec.vbtest.JadeIntegrationTest",
                "com.peltetec.vbtest.SpawnSafetyTest"}) {
            try {
                Class<?> test = Class.forName(t);
                MinecraftForge.EVENT_BUS.register(test.getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException ignored) {
                // 交付 jar 正常跳过
            } catch (ReflectiveOperationException e) {
                LOGGER.error("无法启用自检 {}", t, e);
            }
        }

        // 可选联动：有玉则启用面板，无玉也不影响核心
        JadeBridge.detect();
        // detect() must run before these checks because both read what it found;
        // loaded-but-inactive Jade is warned about, and no Jade at all logs nothing.
        if (JadeBridge.isIntegrationActive()) {
            LOGGER.info("[PelteTec] 检测到 玉（Jade），已启用村民繁殖/成长信息面板。");
        } else if (JadeBridge.isJadeLoaded()) {
            LOGGER.warn("[PelteTec] 检测到 Jade，但兼容插件未能加载，面板不可用。");
        }

        registerClientHooks();

        LOGGER.info("[PelteTec] 村民繁育已加载：村民现在会吃食物并繁殖。");
    }

    /**
     * 注册仅客户端的钩子。用 {@link DistExecutor#safeRunWhenOn} 包一层，
     * 保证专用服务端绝不会引用客户端 ClientUi 类。
     */
    private static void registerClientHooks() {
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientUi::register);
    }
}
