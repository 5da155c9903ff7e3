package standin;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** Host glue, no real counterpart: boots the game once per JVM, the way the start command does. */
public final class Game {
    private static boolean booted;

    private Game() {
    }

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        // Vanilla's registries are filled before any mod starts.
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        Loader.start();
    }
}
