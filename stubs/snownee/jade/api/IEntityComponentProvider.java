// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;
import snownee.jade.api.config.IPluginConfig;

public interface IEntityComponentProvider {
    void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config);

    ResourceLocation getUid();

    default boolean enabledByDefault() {
        return true;
    }

    /** Providers run in ascending priority. */
    default int getDefaultPriority() {
        return 0;
    }
}
