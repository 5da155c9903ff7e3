package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

/** Stand-in for Minecraft's SimpleJsonResourceReloadListener: reads &lt;ns&gt;/&lt;directory&gt;/*.json, then applies them by id. */
public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> entries, ResourceManager resources, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager resources) {
        Map<ResourceLocation, JsonElement> entries = new LinkedHashMap<>();
        resources.listResources(directory, id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
            String path = file.getPath();
            try (Reader reader = new InputStreamReader(resource.open())) {
                // A duplicate id overwrites here; Minecraft throws on one.
                entries.put(file.withPath(path.substring(directory.length() + 1, path.length() - 5)), gson.fromJson(reader, JsonElement.class));
            } catch (IOException failure) {
                // Any read or parse error fails the whole reload here; Minecraft logs it and skips
                // that file.
                throw new UncheckedIOException(failure);
            }
        });
        apply(entries, resources, ProfilerFiller.INACTIVE);
    }
}
