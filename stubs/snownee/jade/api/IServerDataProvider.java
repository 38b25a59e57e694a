// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public interface IServerDataProvider<T> {
    void appendServerData(CompoundTag data, T accessor);

    ResourceLocation getUid();
}
