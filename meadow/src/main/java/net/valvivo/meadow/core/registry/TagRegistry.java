package net.valvivo.meadow.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.valvivo.meadow.Meadow;

/**
 * meadow's tags, filled by the JSON files under data/meadow/tags/.
 */
public final class TagRegistry {
    /** Blocks that heat a cooking pot standing on them. */
    public static final TagKey<Block> ALLOWS_COOKING = TagKey.create(Registries.BLOCK, Meadow.identifier("allows_cooking"));

    /** Cheese pieces that melt into one fondue portion each. */
    public static final TagKey<Item> CHEESE = TagKey.create(Registries.ITEM, Meadow.identifier("cheese"));
    /** Whole cheese wheels, which melt into a full pot. */
    public static final TagKey<Item> CHEESE_WHEELS = TagKey.create(Registries.ITEM, Meadow.identifier("cheese_wheels"));

    /** Biomes whose steep slopes turn into limestone cliffs. */
    public static final TagKey<Biome> IS_MEADOW = TagKey.create(Registries.BIOME, Meadow.identifier("is_meadow"));
    /** Biomes where warped wooly cows walk out of nether portals. */
    public static final TagKey<Biome> SPAWNS_WARPED_COW = TagKey.create(Registries.BIOME, Meadow.identifier("spawns_warped_cow"));

    private TagRegistry() {
    }
}
