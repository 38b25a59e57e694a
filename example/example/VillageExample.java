// The example: a plain host for peltetec, doing the part that Forge, the game and Jade do. Not in the mod's jar.
package example;

import com.mojang.datafixers.util.Pair;
import com.peltetec.PelteTec;
import com.peltetec.VillageBreeder;
import com.peltetec.config.VBConfig;
import com.peltetec.jadecompat.PelteTecJadePlugin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import snownee.jade.api.ui.IElement;
import snownee.jade.impl.WailaRegistration;

public final class VillageExample {
    /**
     * Nutrition 5 and no effects, the same bread whose numbers FeedingTest's healing arithmetic
     * uses.
     */
    static final Item BREAD = new Item("Bread", new FoodProperties(5, false, List.of()), UseAnim.EAT);
    /**
     * One regeneration effect of 100 ticks at amplifier 1, given with probability 1.0.
     */
    static final Item GOLDEN_APPLE = new Item("Golden Apple", new FoodProperties(4, true,
            List.of(Pair.of(new MobEffectInstance(new MobEffect("regeneration"), 100, 1), 1.0F))), UseAnim.EAT);

    /** Jade's part: the plugin's providers, registered as Jade registers an installed plugin. */
    static final WailaRegistration JADE = new WailaRegistration();
    /**
     * The same file TestHost uses; its path is printed at start and its contents read back at the
     * end.
     */
    static final Path CONFIG = ModLoadingContext.gameDir().resolve("config/peltetec-common.toml");

    private VillageExample() {}

    public static void main(String[] args) throws IOException {
        // What Forge does at load: install the mods, construct peltetec. Each run starts from the defaults.
        Files.deleteIfExists(CONFIG);
        ModList.get().install(PelteTec.MOD_ID, "jade");
        new PelteTec();
        System.out.println("config: " + CONFIG.toAbsolutePath().normalize());
        VBConfig.DEBUG_LOG.set(true);
        // The server and client registrations go into one WailaRegistration, so jadeRows can ask
        // it for server data and then for tooltip rows.
        PelteTecJadePlugin plugin = new PelteTecJadePlugin();
        plugin.register(JADE);
        plugin.registerClient(JADE);

        // The game's part: a flat world and a small village.
        ServerLevel level = new ServerLevel(4L);
        Villager hurt = villager(level, 0, 0);
        // At 8 health the golden apple has something to heal.
        hurt.setHealth(8.0F);
        villager(level, 4, 0);
        // Starting at -24000 and -12000, the two babies are at different distances from growing
        // up. Each gets one bread from the right-clicks below, and its age is printed afterwards.
        Villager baby = villager(level, -3, 2);
        baby.m_146762_(-24000);
        // This villager is far from the first group and holds 5 bread in its first slot. The
        // neighbour at 44 can take from it, and by FoodSeekingTest's rules a source is left with
        // at least 2.
        Villager hoarder = villager(level, 40, 0);
        hoarder.m_35311_().m_6836_(0, new ItemStack(BREAD, 5));
        villager(level, 44, 0);
        Villager farBaby = villager(level, -20, -20);
        farBaby.m_146762_(-12000);
        // A snapshot taken before anything happens, so any villager missing from it after the
        // ticks counts as born.
        List<Entity> founders = new ArrayList<>(level.getEntities());
        // Dropped bread near the first group, for the food search to find.
        level.m_7967_(new ItemEntity(level, 2, 0, 3, new ItemStack(BREAD, 5)));

        Player player = new Player(level);
        player.setPos(1, 0, -2);
        // Each click holds a new stack. The event is cancelled when the food is eaten, and only
        // one item is used per click.
        rightClick(player, new ItemStack(GOLDEN_APPLE, 1), hurt);
        for (Villager b : List.of(baby, farBaby)) {
            rightClick(player, new ItemStack(BREAD, 3), b);
            System.out.println("  its age after the meal: " + b.getAge() + (b.m_6162_() ? " (still a baby)" : " (grown up)"));
        }

        // Runs 400 ticks, with reports at ticks 30, 120 and 400.
        for (int t = 1; t <= 400; t++) {
            level.tick();
            if (t == 30 || t == 120 || t == 400) report(level, t);
        }
        level.getEntities().stream().filter(e -> e instanceof Villager && !founders.contains(e)).forEach(child ->
                System.out.println("born: " + name(child) + (((Villager) child).m_6162_() ? " (a baby)" : " (an adult)")));

        configScreen();
    }

    /** What the mods list and the player do: open the config screen, look at it, use it, click Done. */
    static void configScreen() throws IOException {
        // The same 480 × 270 GUI as ConfigScreenTest, so its row coordinates apply here.
        Minecraft minecraft = new Minecraft(480, 270);
        // The parent given to the factory; after Done it is shown again, so its title is printed.
        Screen modsList = new Screen(Component.m_237113_("Mods")) {};
        minecraft.m_91152_(modsList);
        ConfigScreenHandler.ConfigScreenFactory factory =
                ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        Screen screen = factory.screenFunction().apply(minecraft, modsList);
        minecraft.m_91152_(screen);
        File png = ModLoadingContext.gameDir().resolve("config-screen.png").toFile();
        snapshot(screen, png);
        System.out.println("config screen saved as " + png);

        int rowX = 60;
        // Rows are 13 high and start at y 76, so adding 6 aims at a row's middle. With the group
        // headers counted, row 1 is enabled and row 4 is search_radius.
        int row0 = 76 + 6;
        screen.m_6375_(rowX, row0 + 13 * 4, 0); // the search_radius row
        // The spot near (300, 100) shows the selected row's control: here the slider for
        // search_radius, and later the toggle for enabled.
        screen.m_6375_(250, 100, 0);             // its slider
        // Dragged 50 pixels right to x 300 and released there; the printed value shows where that
        // lands.
        screen.m_7979_(300, 100, 0, 50, 0);
        screen.m_6348_(300, 100, 0);
        System.out.println("search_radius after the slider: " + VBConfig.SEARCH_RADIUS.get());
        screen.m_6375_(rowX, row0 + 13, 0);     // the enabled row
        screen.m_6375_(300, 100, 0);            // its toggle
        System.out.println("enabled after the toggle: " + VBConfig.ENABLED.get());
        snapshot(screen, ModLoadingContext.gameDir().resolve("config-screen-edited.png").toFile());

        // The only EditBox; clicking it first gives it focus for the keys typed next.
        EditBox search = child(screen, EditBox.class, null);
        click(screen, search);
        "cooldown".chars().forEach(c -> screen.m_5534_((char) c, 0));
        snapshot(screen, ModLoadingContext.gameDir().resolve("config-screen-search.png").toFile());
        System.out.println("typed \"" + search.m_94155_() + "\" in the search box");
        // Cleared so every entry is listed again before Reset and Done.
        search.m_94144_("");

        click(screen, child(screen, Button.class, "Reset"));
        System.out.println("enabled after Reset: " + VBConfig.ENABLED.get());
        click(screen, child(screen, Button.class, "Done"));
        System.out.println("after Done the screen shown is " + minecraft.screen.getTitle().getString()
                + "; the config file holds:");
        System.out.println(Files.readString(CONFIG));
    }

    /**
     * Returns the first widget of the given type whose label equals message, or of any label when
     * message is null; orElseThrow fails when none matches.
     */
    static <T extends AbstractWidget> T child(Screen screen, Class<T> type, String message) {
        return screen.m_6702_().stream().filter(type::isInstance).map(type::cast)
                .filter(w -> message == null || w.getMessage().getString().equals(message)).findFirst().orElseThrow();
    }

    static void click(Screen screen, AbstractWidget widget) {
        // Presses and releases 2 pixels inside the widget's top-left corner, so the click lands on
        // the widget.
        screen.m_6375_(widget.getX() + 2, widget.getY() + 2, 0);
        screen.m_6348_(widget.getX() + 2, widget.getY() + 2, 0);
    }

    static void snapshot(Screen screen, File file) throws IOException {
        // Both sides are doubled to match the scale of 2 given to GuiGraphics.
        BufferedImage image = new BufferedImage(screen.f_96543_ * 2, screen.f_96544_ * 2, BufferedImage.TYPE_INT_ARGB);
        screen.m_88315_(new GuiGraphics(image, 2), 0, 0, 0.0F);
        ImageIO.write(image, "png", file);
    }

    static Villager villager(ServerLevel level, double x, double z) {
        Villager v = new Villager(level);
        v.setPos(x, 0, z);
        level.m_7967_(v);
        return v;
    }

    /** What the game does on a right click at a villager: it posts EntityInteract. */
    static void rightClick(Player player, ItemStack held, Villager target) {
        // Captured before posting, because eating shrinks the held stack, which is printed
        // afterwards as what is left in hand.
        String food = held.toString();
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target);
        // post answers true when a handler cancelled the event, as a successful feed does.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        System.out.printf("player right-clicks %s with %s: cancelled=%s, result=%s, swings=%s, left in hand: %s%n",
                name(target), food, cancelled, event.getCancellationResult(), player.swinging, held);
    }

    static void report(ServerLevel level, int tick) {
        System.out.println("--- tick " + tick + " ---");
        for (Entity e : level.getEntities()) {
            if (e instanceof ItemEntity item) {
                System.out.printf("  on the ground at %.1f, %.1f: %s%n", item.m_20185_(), item.m_20189_(), item.m_32055_());
            } else if (e instanceof Villager v) {
                List<String> food = new ArrayList<>();
                // Only non-empty slots are listed.
                for (int i = 0; i < v.m_35311_().m_6643_(); i++) {
                    if (!v.m_35311_().m_8020_(i).m_41619_()) food.add(v.m_35311_().m_8020_(i).toString());
                }
                // Null when the villager has no partner, and shown as -.
                Villager mate = VillageBreeder.currentPartner(v);
                System.out.printf("  %s at %.1f, %.1f: health %.0f/%.0f, %s, effects %s, inventory %s, wants to breed %s, "
                                + "partner %s, breeding cooldown until %d%n",
                        name(v), v.m_20185_(), v.m_20189_(), v.m_21223_(), v.m_21233_(),
                        v.m_6162_() ? "baby, age " + v.getAge() : "adult",
                        v.getActiveEffects().stream().map(m -> m.m_19544_().name() + " " + m.m_19557_() + "t").toList(),
                        food, VillageBreeder.wantsToBreed(v), mate == null ? "-" : name(mate),
                        VillageBreeder.breedCooldownUntil(v));
                System.out.println("    Jade: " + jadeRows(v));
            }
        }
    }

    /** What Jade does for a looked-at villager: the server providers fill a tag, the client ones make the rows. */
    static List<String> jadeRows(Villager v) {
        List<String> rows = new ArrayList<>();
        for (IElement row : JADE.tooltip(v, JADE.serverData(v)).getRows()) {
            // A row with a progress value becomes a 10-cell bar: 0.35 gives 3.5, which rounds to
            // 4, so the bar is [####------].
            rows.add(row.progress() == null ? row.text().getString()
                    : "[" + "#".repeat(Math.round(row.progress() * 10)) + "-".repeat(10 - Math.round(row.progress() * 10))
                    + "] " + row.text().getString());
        }
        return rows;
    }

    static String name(Entity e) {
        return e.m_5446_().getString();
    }
}
