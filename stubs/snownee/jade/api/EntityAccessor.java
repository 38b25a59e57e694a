// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/** The looked-at entity and the data its server providers shipped. */
public class EntityAccessor {
    private final Entity entity;
    private final CompoundTag serverData;

    public EntityAccessor(Entity entity, CompoundTag serverData) {
        this.entity = entity;
        this.serverData = serverData;
    }

    public Entity getEntity() {
        return entity;
    }

    public CompoundTag getServerData() {
        return serverData;
    }
}
