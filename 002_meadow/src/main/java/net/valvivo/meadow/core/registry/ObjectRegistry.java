package net.valvivo.meadow.core.registry;

import java.util.function.Supplier;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.valvivo.foundation.block.WardrobeBlock;
import net.valvivo.meadow.Meadow;

/**
 * meadow's blocks and items. Each block gets its item under the same name.
 */
public final class ObjectRegistry {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Meadow.MOD_ID, Registries.BLOCK);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Meadow.MOD_ID, Registries.ITEM);

    public static final RegistrySupplier<Block> WARDROBE = registerWithItem("wardrobe",
            () -> new WardrobeBlock(BlockBehaviour.Properties.of(), EntityTypeRegistry.WARDROBE_BLOCK_ENTITY));

    private ObjectRegistry() {
    }

    private static <T extends Block> RegistrySupplier<T> registerWithItem(String name, Supplier<T> block) {
        RegistrySupplier<T> registered = BLOCKS.register(name, block);
        ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void init() {
        BLOCKS.register();
        ITEMS.register();
    }
}
