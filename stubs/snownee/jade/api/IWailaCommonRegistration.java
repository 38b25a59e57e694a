// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api;

import net.minecraft.world.entity.Entity;

public interface IWailaCommonRegistration {
    void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends Entity> entityClass);
}
