// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.config.IPluginConfig;

/** Keeps the providers registered for each entity class and runs them for a looked-at entity. */
public class WailaRegistration implements IWailaCommonRegistration, IWailaClientRegistration {
    private record Registered<P>(P provider, Class<? extends Entity> entityClass) {}

    private final List<Registered<IServerDataProvider<EntityAccessor>>> serverProviders = new ArrayList<>();
    private final List<Registered<IEntityComponentProvider>> components = new ArrayList<>();

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider,
                                           Class<? extends Entity> entityClass) {
        serverProviders.add(new Registered<>(provider, entityClass));
    }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
        components.add(new Registered<>(provider, entityClass));
        components.sort(Comparator.comparingInt(r -> r.provider().getDefaultPriority()));
    }

    /** The server's part: the data of every provider registered for the entity's class. */
    public CompoundTag serverData(Entity entity) {
        CompoundTag data = new CompoundTag();
        EntityAccessor accessor = new EntityAccessor(entity, data);
        for (Registered<IServerDataProvider<EntityAccessor>> r : serverProviders) {
            if (r.entityClass().isInstance(entity)) r.provider().appendServerData(data, accessor);
        }
        return data;
    }

    /** The client's part: the rows of every enabled component registered for the entity's class. */
    public ITooltip tooltip(Entity entity, CompoundTag serverData) {
        ITooltip tooltip = new ITooltip();
        EntityAccessor accessor = new EntityAccessor(entity, serverData);
        IPluginConfig config = new IPluginConfig() {};
        for (Registered<IEntityComponentProvider> r : components) {
            if (r.entityClass().isInstance(entity) && r.provider().enabledByDefault()) {
                r.provider().appendTooltip(tooltip, accessor, config);
            }
        }
        return tooltip;
    }
}
