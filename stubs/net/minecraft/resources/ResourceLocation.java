// Stand-in for the host (Minecraft 1.20.1), not its real code: only what peltetec calls.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public ResourceLocation(String path) {
        this("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
