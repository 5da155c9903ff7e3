package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for Minecraft's BuiltInRegistries: the game's registries, found by their keys too. */
public final class BuiltInRegistries {
    /**
     * Registries are looked up through this map, unlike vanilla, which holds them in a registry of
     * registries.
     */
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new LinkedHashMap<>();
    /**
     * Only these thirteen registries are created, a subset of vanilla's built-in ones.
     */
    public static final Registry<GameEvent> GAME_EVENT = create(Registries.GAME_EVENT);
    public static final Registry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT);
    public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
    public static final Registry<Block> BLOCK = create(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<Potion> POTION = create(Registries.POTION);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<RecipeType<?>> RECIPE_TYPE = create(Registries.RECIPE_TYPE);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = create(Registries.RECIPE_SERIALIZER);
    public static final Registry<net.minecraft.world.level.material.Fluid> FLUID = create(Registries.FLUID);
    /** Vanilla's biomes are data; here they are one more registry. */
    public static final Registry<net.minecraft.world.level.biome.Biome> BIOME = create(Registries.BIOME);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        BY_KEY.put(key, registry);
        return registry;
    }

    /** The registries' keys, in the order vanilla registers them. */
    public static Iterable<ResourceKey<?>> keys() {
        return BY_KEY.keySet();
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key);
    }
}
