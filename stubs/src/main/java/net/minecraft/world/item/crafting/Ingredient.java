package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Stand-in for Minecraft's Ingredient: the items a recipe slot accepts, from JSON {"item": id}, {"tag": id} or a list of those. */
public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    public static final Codec<Ingredient> CODEC = Ingredient::decode;
    public static final Codec<Ingredient> CODEC_NONEMPTY = json -> decode(json).flatMap(ingredient -> ingredient.isEmpty()
            ? DataResult.error("Item array cannot be empty, at least one item must be defined") : DataResult.success(ingredient));
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Stream.of(items).map(ItemLike::asItem).toList());
    }

    private static DataResult<Ingredient> decode(JsonElement json) {
        List<Item> items = new ArrayList<>();
        for (JsonElement entry : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            if (!entry.isJsonObject()) return DataResult.error("Not an ingredient: " + entry);
            // An entry with both tag and item is read as a tag; vanilla rejects it.
            if (entry.getAsJsonObject().has("tag")) {
                TagKey<Item> tag = TagKey.create(Registries.ITEM, ResourceLocation.parse(entry.getAsJsonObject().get("tag").getAsString()));
                // Tags are resolved once, at decode; vanilla resolves them lazily when first
                // needed.
                BuiltInRegistries.ITEM.getTag(tag).ifPresent(set -> set.stream().map(Holder::value).forEach(items::add));
            } else {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getAsJsonObject().get("item").getAsString()));
                if (item == null) return DataResult.error("Unknown item " + entry);
                items.add(item);
            }
        }
        return DataResult.success(new Ingredient(List.copyOf(items)));
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty ingredient matches nothing here; vanilla's empty ingredient matches an empty
        // stack.
        return stack != null && items.contains(stack.getItem()) && !stack.isEmpty();
    }

    public ItemStack[] getItems() {
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
