/*
 * Finds the mods' metadata through the system class loader, orders each mod after the ones it
 * depends on, and starts them the way the chosen loader would. The mod list, resource roots and
 * NeoForge containers are built once and kept in static state. On NeoForge, onRegister and
 * container lookups work only after start has made that mod's container.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Host glue, no real counterpart: the loader in use ({@code -Dstandin.loader=fabric|neoforge}).
 * Reads the mods' metadata (fabric.mod.json or META-INF/neoforge.mods.toml) and starts them the
 * way that loader does: Fabric calls the main then client entrypoints, NeoForge constructs each
 * {@code @Mod} class (common, then client) with its container and mod event bus.
 */
public final class Loader {
    public static final String NAME = System.getProperty("standin.loader", "fabric");
    /** The game directory; config/ and screenshots/ live in it. */
    public static final Path GAME_DIR = Path.of(System.getProperty("standin.gameDir", "run"));

    public record ModInfo(String id, String name, String version, List<String> mixins, List<String> depends,
                          Map<String, List<String>> entrypoints, URL metadata) {
    }

    private static List<ModInfo> mods;
    private static List<Path> roots;
    private static final Map<String, ModContainer> CONTAINERS = new HashMap<>();

    private Loader() {
    }

    public static boolean isNeoForge() {
        return NAME.equals("neoforge");
    }

    /** The loaded mods, each after the mods it depends on. */
    public static synchronized List<ModInfo> mods() {
        if (mods != null) return mods;
        List<ModInfo> found = new ArrayList<>();
        try {
            String file = isNeoForge() ? "META-INF/neoforge.mods.toml" : "fabric.mod.json";
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    if (isNeoForge()) readToml(reader, url, found);
                    else readJson(reader, url, found);
                }
            }
        } catch (IOException failure) {
            throw new IllegalStateException(failure);
        }
        List<ModInfo> sorted = new ArrayList<>();
        while (!found.isEmpty()) {
            ModInfo next = found.stream().filter(mod -> mod.depends().stream()
                    .noneMatch(id -> found.stream().anyMatch(other -> other.id().equals(id)))).findFirst().orElse(found.getFirst());
            found.remove(next);
            sorted.add(next);
        }
        mods = sorted;
        return mods;
    }

    private static void readJson(Reader reader, URL url, List<ModInfo> found) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        Map<String, List<String>> entrypoints = new HashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                // Only the plain class-name form of an entrypoint is handled here; Fabric also
                // accepts method and field references and object entries that name a language
                // adapter.
                entrypoints.put(entry.getKey(), entry.getValue().getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList());
            }
        }
        List<String> mixins = json.has("mixins") ? json.getAsJsonArray("mixins").asList().stream().map(JsonElement::getAsString).toList() : List.of();
        // Only the dependency ids are kept, and ids with no mod found are ignored; Fabric checks
        // each version range and refuses to launch when one is unmet.
        List<String> depends = json.has("depends") ? List.copyOf(json.getAsJsonObject("depends").keySet()) : List.of();
        found.add(new ModInfo(json.get("id").getAsString(), json.get("name").getAsString(), json.get("version").getAsString(),
                mixins, depends, entrypoints, url));
    }

    private static void readToml(Reader reader, URL url, List<ModInfo> found) {
        Config toml = new TomlParser().parse(reader);
        List<String> mixins = toml.<List<Config>>getOrElse("mixins", List.of()).stream().map(c -> c.<String>get("config")).toList();
        for (Config mod : toml.<List<Config>>get("mods")) {
            String id = mod.get("modId");
            // Every dependency entry counts as something to load first, whatever its type or
            // ordering; NeoForge honours the type and ordering fields and checks the version
            // ranges.
            List<Config> dependencies = toml.getOrElse(List.of("dependencies", id), List.of());
            found.add(new ModInfo(id, mod.getOrElse("displayName", id), mod.getOrElse("version", "0"),
                    mixins, dependencies.stream().map(c -> c.<String>get("modId")).toList(), Map.of(), url));
        }
    }

    public static ModContainer container(String modId) {
        return CONTAINERS.get(modId);
    }

    /** Starts every mod on the loader in use; on NeoForge, then loads the configs they registered. */
    public static void start() {
        for (ModInfo mod : mods()) {
            if (isNeoForge()) {
                ModContainer container = new ModContainer(mod);
                CONTAINERS.put(mod.id(), container);
                List<Class<?>> classes = modClasses(mod);
                for (boolean clientOnly : new boolean[] {false, true}) {
                    for (Class<?> type : classes) {
                        Mod annotation = type.getAnnotation(Mod.class);
                        if (annotation.value().equals(mod.id()) && (annotation.dist().length == 1) == clientOnly
                                && List.of(annotation.dist()).contains(Dist.CLIENT)) {
                            construct(type, container);
                        }
                    }
                }
            } else {
                for (String name : mod.entrypoints().getOrDefault("main", List.of())) ((ModInitializer) instance(name)).onInitialize();
            }
        }
        if (isNeoForge()) {
            for (ResourceKey<?> key : BuiltInRegistries.keys()) {
                CONTAINERS.values().forEach(container -> container.getEventBus().post(new RegisterEvent(key)));
            }
            CONTAINERS.values().forEach(ModContainer::loadConfigs);
        } else {
            for (ModInfo mod : mods()) {
                for (String name : mod.entrypoints().getOrDefault("client", List.of())) ((ClientModInitializer) instance(name)).onInitializeClient();
            }
        }
    }

    /** Runs a registration when the loader registers: Fabric at once, NeoForge on the mod bus's RegisterEvent for that registry. */
    public static void onRegister(String modId, ResourceKey<?> key, Runnable registration) {
        if (!isNeoForge()) {
            registration.run();
            return;
        }
        CONTAINERS.get(modId).getEventBus().addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(key)) registration.run();
        });
    }

    /** Reads every config file again (NeoForge fires Reloading, AutoConfig reloads its holders), then the data. */
    public static void reload() {
        Data.load();
        if (isNeoForge()) {
            CONTAINERS.values().forEach(ModContainer::reloadConfigs);
        } else {
            AutoConfig.holders().forEach(ConfigHolder::load);
        }
    }

    private static Object instance(String name) {
        try {
            return Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException(failure);
        }
    }

    /** NeoForge hands a mod constructor whichever of its container, mod bus and dist it asks for. */
    private static void construct(Class<?> type, ModContainer container) {
        try {
            Constructor<?> constructor = type.getConstructors()[0];
            // Any parameter that is neither IEventBus nor Dist gets the container here, whereas
            // NeoForge accepts only its supported argument types and fails the mod on any other.
            Object[] args = Stream.of(constructor.getParameterTypes()).map(param -> param == IEventBus.class
                    ? container.getEventBus() : param == Dist.class ? Dist.CLIENT : container).toArray();
            constructor.newInstance(args);
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException(failure);
        }
    }

    /** The root a metadata file or marker resource lies in: a jar's file system or a classes folder. */
    private static Path root(URL url, String name) {
        try {
            if (url.getProtocol().equals("jar")) {
                Path file = Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
                try {
                    return FileSystems.newFileSystem(file).getPath("/");
                } catch (FileSystemAlreadyExistsException open) {
                    return FileSystems.getFileSystem(URI.create("jar:" + file.toUri())).getPath("/");
                }
            }
            Path path = Path.of(url.toURI());
            for (int i = name.split("/").length; i > 0; i--) path = path.getParent();
            return path;
        } catch (IOException | URISyntaxException failure) {
            throw new IllegalStateException(failure);
        }
    }

    /** The host's root, then each mod's: where resources and classes are looked up. */
    public static synchronized List<Path> roots() {
        if (roots == null) {
            String marker = "assets/minecraft/lang/en_us.json";
            List<Path> found = new ArrayList<>();
            found.add(root(ClassLoader.getSystemResource(marker), marker));
            String file = isNeoForge() ? "META-INF/neoforge.mods.toml" : "fabric.mod.json";
            for (ModInfo mod : mods()) found.add(root(mod.metadata(), file));
            roots = found.stream().distinct().toList();
        }
        return roots;
    }

    /** The classes of a mod that carry {@code @Mod}, found by reading their bytes. */
    private static List<Class<?>> modClasses(ModInfo mod) {
        List<Class<?>> classes = new ArrayList<>();
        Path root = root(mod.metadata(), "META-INF/neoforge.mods.toml");
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path path : walk.filter(p -> p.toString().endsWith(".class")).toList()) {
                try (InputStream in = Files.newInputStream(path)) {
                    boolean[] found = new boolean[1];
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            found[0] |= descriptor.equals("Lnet/neoforged/fml/common/Mod;");
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                    if (found[0]) {
                        String name = root.relativize(path).toString().replace('/', '.');
                        classes.add(Class.forName(name.substring(0, name.length() - 6)));
                    }
                }
            }
        } catch (IOException | ClassNotFoundException failure) {
            throw new IllegalStateException(failure);
        }
        return classes;
    }
}
