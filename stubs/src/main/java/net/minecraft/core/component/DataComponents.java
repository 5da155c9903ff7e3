package net.minecraft.core.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.saveddata.maps.MapId;

/** Stand-in for Minecraft's DataComponents: the item data the mods use, saved in the item's NBT. */
public final class DataComponents {
    public static final DataComponentType<MapId> MAP_ID = new DataComponentType<>("map_id", id -> wrap(tag -> tag.putInt("v", id.id())), tag -> new MapId(((CompoundTag) tag).getInt("v")));
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore", lore -> {
        ListTag lines = new ListTag();
        lore.lines().forEach(line -> lines.add(wrap(tag -> tag.putString("v", line.getString()))));
        return lines;
    }, tag -> new ItemLore(((ListTag) tag).stream().map(line -> (Component) Component.literal(((CompoundTag) line).getString("v"))).toList()));

    private DataComponents() {
    }

    private static CompoundTag wrap(java.util.function.Consumer<CompoundTag> writer) {
        CompoundTag tag = new CompoundTag();
        writer.accept(tag);
        return tag;
    }
}
