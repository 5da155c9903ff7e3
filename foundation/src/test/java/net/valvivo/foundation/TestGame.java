package net.valvivo.foundation;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.entity.player.Inventory;

import standin.Console;
import standin.Game;
import standin.Loader;

/** Boots the game as the start command does, once per test JVM, from a game directory without configs. */
public final class TestGame {
    private static boolean wiped;

    private TestGame() {
    }

    public static synchronized void boot() {
        if (!wiped) {
            wiped = true;
            Path config = Loader.GAME_DIR.resolve("config");
            if (Files.exists(config)) {
                try (Stream<Path> files = Files.walk(config)) {
                    for (Path path : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
                } catch (IOException failure) {
                    throw new UncheckedIOException(failure);
                }
            }
        }
        Game.boot();
    }

    /** One console action, as a player types it. */
    public static List<String> act(String line) {
        return Console.run(line);
    }

    /** Sets one option of a mod in the config file of the loader in use, then reloads. */
    public static void setOption(String mod, String name, Object value) {
        try {
            Path path = Loader.GAME_DIR.resolve("config").resolve(mod + (Loader.isNeoForge() ? "-common.toml" : ".json"));
            String pattern = Loader.isNeoForge() ? "(?m)^(\\s*" + name + " = ).*$" : "(\"" + name + "\": )[^,\\n]+";
            Files.writeString(path, Files.readString(path).replaceAll(pattern, "$1" + value));
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
        act("reload");
    }

    public static void setFoundationOption(String name, boolean value) {
        setOption("foundation", name, value);
    }

    /** Empties the player's inventory and armour, on both sides. */
    public static void clearPlayer() {
        Inventory inventory = Game.player().getInventory();
        inventory.items.clear();
        inventory.armor.clear();
        inventory.offhand.clear();
        inventory.selected = 0;
        Game.syncPlayer();
    }

    /** Replaces text in a config file, then has the loader read its configs again. */
    public static void editConfig(String file, String from, String to) {
        try {
            Path path = Loader.GAME_DIR.resolve("config").resolve(file);
            Files.writeString(path, Files.readString(path).replace(from, to));
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
        act("reload");
    }
}
