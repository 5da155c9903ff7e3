package net.valvivo.meadow.core.registry;

import java.util.function.Supplier;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.valvivo.foundation.block.WardrobeBlock;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.block.CameraBlock;
import net.valvivo.meadow.core.block.CheeseFormBlock;
import net.valvivo.meadow.core.block.CheeseRackBlock;
import net.valvivo.meadow.core.block.MilkCanBlock;
import net.valvivo.meadow.core.block.WoodcutterBlock;
import net.valvivo.meadow.core.block.CookingCauldronBlock;
import net.valvivo.meadow.core.block.CookingFrameBlock;
import net.valvivo.meadow.core.block.FonduePotBlock;
import net.valvivo.meadow.platform.PlatformHelper;
import net.valvivo.meadow.core.block.PhotoFrameBlock;

/**
 * meadow's blocks and items. Each block gets its item under the same name.
 */
public final class ObjectRegistry {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Meadow.MOD_ID, Registries.BLOCK);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Meadow.MOD_ID, Registries.ITEM);

    public static final RegistrySupplier<Block> WARDROBE = registerWithItem("wardrobe",
            () -> new WardrobeBlock(BlockBehaviour.Properties.of(), EntityTypeRegistry.WARDROBE_BLOCK_ENTITY));
    public static final RegistrySupplier<Block> CHEESE_PRESS = registerWithItem("cheese_press", () -> new CheeseFormBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> CHEESE_WHEEL = registerWithItem("cheese_wheel", () -> new Block(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> SHEEP_CHEESE_WHEEL = registerWithItem("sheep_cheese_wheel", () -> new Block(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> CAMERA = registerWithItem("camera", () -> new CameraBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> PHOTO_FRAME = registerWithItem("photo_frame", () -> new PhotoFrameBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Item> PHOTO = ITEMS.register("photo", () -> new MapItem(new Item.Properties().stacksTo(1)));
    public static final RegistrySupplier<Block> COOKING_CAULDRON = registerWithItem("cooking_cauldron", () -> new CookingCauldronBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> COOKING_FRAME = registerWithItem("cooking_frame", () -> new CookingFrameBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> FONDUE_POT = registerWithItem("fondue_pot", () -> new FonduePotBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> CHEESE_RACK = registerWithItem("cheese_rack", () -> new CheeseRackBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> MILK_CAN = registerWithItem("milk_can", () -> new MilkCanBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> WOODCUTTER = registerWithItem("woodcutter", () -> new WoodcutterBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Item> CHEESE_SLICE = food("cheese_slice");
    public static final RegistrySupplier<Item> CHEESE_STICK = food("cheese_stick");
    public static final RegistrySupplier<Item> RENNET = ITEMS.register("rennet", () -> new Item(new Item.Properties()));
    public static final RegistrySupplier<Item> SHEEP_MILK_BUCKET = ITEMS.register("sheep_milk_bucket",
            () -> new Item(new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));

    private ObjectRegistry() {
    }

    private static <T extends Block> RegistrySupplier<T> registerWithItem(String name, Supplier<T> block) {
        RegistrySupplier<T> registered = BLOCKS.register(name, block);
        ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * A food whose hunger and saturation are the configured ones for its name.
     */
    private static RegistrySupplier<Item> food(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties().food(new FoodProperties.Builder()
                .nutrition(PlatformHelper.getNutrition(name)).saturationModifier(PlatformHelper.getSaturation(name)).build())));
    }

    public static void init() {
        BLOCKS.register();
        ITEMS.register();
    }
}
