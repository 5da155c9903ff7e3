package net.minecraft.core.component;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.saveddata.maps.MapId;

/** Stand-in for Minecraft's DataComponents: the item data the mods use, saved in the item's NBT. */
public final class DataComponents {
    public static final DataComponentType<MapId> MAP_ID = new DataComponentType<>("map_id", id -> wrap(tag -> tag.putInt("v", id.id())), tag -> new MapId(((CompoundTag) tag).getInt("v")));
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore", lore -> {
        ListTag lines = new ListTag();
        // Only each line's plain string is kept, so lore styles are lost on load, unlike vanilla.
        lore.lines().forEach(line -> lines.add(wrap(tag -> tag.putString("v", line.getString()))));
        return lines;
    }, tag -> new ItemLore(((ListTag) tag).stream().map(line -> (Component) Component.literal(((CompoundTag) line).getString("v"))).toList()));

    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>("potion_contents",
            contents -> wrap(tag -> tag.putString("v", ((Holder.Reference<Potion>) contents.potion()).id().toString())),
            tag -> new PotionContents(BuiltInRegistries.POTION.getHolder(ResourceLocation.parse(((CompoundTag) tag).getString("v"))).orElseThrow()));

    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage", damage -> wrap(tag -> tag.putInt("v", damage)), tag -> ((CompoundTag) tag).getInt("v"));
    /**
     * Food saves and loads as null here, so food data is lost when saved, unlike vanilla's food
     * codec.
     */
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("food", food -> null, tag -> null);

    private DataComponents() {
    }

    private static CompoundTag wrap(java.util.function.Consumer<CompoundTag> writer) {
        CompoundTag tag = new CompoundTag();
        writer.accept(tag);
        return tag;
    }
}
