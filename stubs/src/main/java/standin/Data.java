/*
 * Rebuilds every built-in registry's tags from the data resources, expanding "#" references
 * recursively with a seen set that stops cycles, then runs the data reload listeners and loads the
 * recipes.
 */
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.architectury.registry.ReloadListenerRegistry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Host glue: the server's data, loaded on start and on reload: tags from
 * data/&lt;ns&gt;/tags/&lt;registry&gt;/*.json, then the data reload listeners, then the recipes.
 */
public final class Data {
    private Data() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void load() {
        for (ResourceKey<?> key : BuiltInRegistries.keys()) {
            Registry registry = BuiltInRegistries.registry((ResourceKey) key);
            registry.clearTags();
            String dir = "tags/" + key.location().getPath();
            for (ResourceLocation file : Resources.DATA.listResources(dir, id -> id.getPath().endsWith(".json")).keySet()) {
                ResourceLocation id = file.withPath(file.getPath().substring(dir.length() + 1, file.getPath().length() - 5));
                TagKey tag = TagKey.create((ResourceKey) key, id);
                for (ResourceLocation member : members(dir, id, new HashSet<>())) registry.bindTag(tag, member);
            }
        }
        ReloadListenerRegistry.dataListeners().forEach(listener -> listener.reload(Resources.DATA));
        Game.recipes().load(Resources.DATA);
    }

    /** A tag's entries, with the entries of the tags it names ("#ns:path") in its place. */
    private static Set<ResourceLocation> members(String dir, ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<ResourceLocation> members = new HashSet<>();
        if (!seen.add(tag)) return members;
        // A missing referenced tag adds nothing here; vanilla fails the naming tag unless that
        // entry is optional.
        Resources.DATA.getResource(tag.withPath(dir + "/" + tag.getPath() + ".json")).ifPresent(resource -> {
            try (Reader reader = new InputStreamReader(resource.open())) {
                for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                    String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                    if (entry.startsWith("#")) {
                        members.addAll(members(dir, ResourceLocation.parse(entry.substring(1)), seen));
                    } else {
                        members.add(ResourceLocation.parse(entry));
                    }
                }
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        });
        return members;
    }
}
