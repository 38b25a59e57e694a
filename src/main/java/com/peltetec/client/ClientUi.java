/*
 * Registers a client-side factory that builds a fresh VillagerConfigScreen each time it is called,
 * with the calling screen as its parent.
 */
package com.peltetec.client;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * 仅客户端：把配置界面注册到模组列表的"配置"按钮。
 */
public final class ClientUi {
    private ClientUi() {}

    public static void register() {
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new VillagerConfigScreen(parent)));
    }
}
