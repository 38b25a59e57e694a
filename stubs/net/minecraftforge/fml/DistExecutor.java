// Stand-in for the host (Forge 1.20.1), not its real code: only what peltetec calls.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

/** The stand-in is single player: a client with its integrated server. */
public final class DistExecutor {
    public static final Dist CURRENT = Dist.CLIENT;

    private DistExecutor() {}

    public interface SafeRunnable extends Runnable {}

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == CURRENT) toRun.get().run();
    }
}
