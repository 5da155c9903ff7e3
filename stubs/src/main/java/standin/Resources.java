/*
 * Two shared instances map a resource location to files under assets or data in each root from
 * Loader.roots(). getResource returns the file from the first root that has one. listResources
 * walks each namespace folder and keeps the first file found for each location.
 */
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Host glue: the resource manager over the files that ship with the host and the mods, under
 * assets/ for the client or data/ for the server. A location ns:path is the file
 * &lt;kind&gt;/ns/path of the first root that has it.
 */
public final class Resources implements ResourceManager {
    public static final Resources ASSETS = new Resources("assets");
    public static final Resources DATA = new Resources("data");
    private final String kind;

    private Resources(String kind) {
        this.kind = kind;
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        for (Path root : Loader.roots()) {
            Path file = root.resolve(kind).resolve(location.getNamespace()).resolve(location.getPath());
            if (Files.isRegularFile(file)) return Optional.of(new Resource(file));
        }
        return Optional.empty();
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        for (Path root : Loader.roots()) {
            Path base = root.resolve(kind);
            if (!Files.isDirectory(base)) continue;
            try (Stream<Path> namespaces = Files.list(base)) {
                for (Path namespace : namespaces.toList()) {
                    Path dir = namespace.resolve(path);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
                                    namespace.getFileName().toString().replace("/", ""), namespace.relativize(file).toString());
                            if (filter.test(id)) found.putIfAbsent(id, new Resource(file));
                        }
                    }
                }
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        }
        return found;
    }
}
