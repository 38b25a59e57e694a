// The example: a plain host for peltetec, doing the part that Forge, the game and Jade do. Not in the mod's jar.
package example;

import com.peltetec.PelteTec;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;

public final class VillageExample {
    private VillageExample() {}

    public static void main(String[] args) {
        // What Forge does at load: install the mods, construct peltetec.
        ModList.get().install(PelteTec.MOD_ID, "jade");
        new PelteTec();
        System.out.println("config: " + ModLoadingContext.gameDir().resolve("config/peltetec-common.toml").toAbsolutePath().normalize());
    }
}
