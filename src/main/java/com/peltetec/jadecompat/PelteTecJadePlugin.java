/*
 * Hooks the villager integration into Jade: one provider fills breeding data on the server, and
 * the other turns that data into tooltip rows on the client.
 */
package com.peltetec.jadecompat;

import net.minecraft.world.entity.npc.Villager;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * Jade integration: registers the villager server data provider and the client tooltip provider.
 */
@WailaPlugin
public final class PelteTecJadePlugin implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
        // Bound to Villager.class, matching the instanceof check the provider makes before it
        // writes any data.
        registration.registerEntityDataProvider(new VillagerJadeServerDataProvider(), Villager.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(new VillagerJadeClientProvider(), Villager.class);
    }
}
