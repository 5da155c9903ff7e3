package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** Stand-in for Minecraft's RecipeManager: every data/&lt;ns&gt;/recipe/*.json, read by its type's serializer. */
public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    /** Reads the recipes again; one that fails to decode is logged and skipped. */
    public void load(ResourceManager resources) {
        recipes.clear();
        for (Map.Entry<ResourceLocation, Resource> entry : resources.listResources("recipe", id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = entry.getKey().getPath();
            ResourceLocation id = entry.getKey().withPath(path.substring("recipe/".length(), path.length() - 5));
            try (Reader reader = new InputStreamReader(entry.getValue().open())) {
                // Malformed JSON or a missing type throws out of load here; vanilla logs such a
                // file and goes on.
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                if (serializer == null) {
                    System.err.println("Skipping recipe " + id + ": unknown type " + json.get("type"));
                    continue;
                }
                serializer.codec().decode(json).resultOrPartial(error -> System.err.println("Skipping recipe " + id + ": " + error))
                        .ifPresent(recipe -> recipes.add(new RecipeHolder<>(id, recipe)));
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return recipes.stream().filter(holder -> holder.value().getType() == type).map(holder -> (RecipeHolder<T>) holder).toList();
    }
}
