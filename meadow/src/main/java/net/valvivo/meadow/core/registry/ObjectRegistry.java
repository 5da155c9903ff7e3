/*
 * Declares the mod's blocks and items as suppliers on two deferred registers that build them only
 * when init hands the registers to the game. Most blocks go through registerWithItem, which queues
 * a plain BlockItem under the block's id. A few blocks get a custom item or none, and some items
 * stand alone. Suppliers fetch other entries with get only inside their lambdas, so each lookup
 * waits until the supplier runs.
 */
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
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.valvivo.foundation.block.WardrobeBlock;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.block.CameraBlock;
import net.valvivo.meadow.core.block.CheeseFormBlock;
import net.valvivo.meadow.core.block.CheeseRackBlock;
import net.valvivo.meadow.core.block.ClimbingRopeBlock;
import net.valvivo.meadow.core.block.DoormatBlock;
import net.valvivo.meadow.core.block.WateringCanBlock;
import net.valvivo.meadow.core.block.WoodenCauldronBlock;
import net.valvivo.meadow.core.item.FeltingNeedleItem;
import net.valvivo.meadow.core.item.WateringCanItem;
import net.valvivo.meadow.core.util.WoodenCauldronBehavior;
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

    /**
     * The wardrobe is handed the block entity supplier itself, not its value. The two registry
     * classes can therefore refer to each other without either needing the other's entries at
     * class load.
     */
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
    /**
     * Not routed through registerWithItem, because the can's item is the WateringCanItem below,
     * under the same id.
     */
    public static final RegistrySupplier<Block> WATERING_CAN = BLOCKS.register("watering_can", () -> new WateringCanBlock(BlockBehaviour.Properties.of()));
    /**
     * Max damage is 5. The item is built around WATERING_CAN.get(), so the block must be
     * registered before this supplier runs.
     */
    public static final RegistrySupplier<Item> WATERING_CAN_ITEM = ITEMS.register("watering_can",
            () -> new WateringCanItem(WATERING_CAN.get(), new Item.Properties().durability(5)));
    public static final RegistrySupplier<Block> CLIMBING_ROPE = registerWithItem("climbing_rope", () -> new ClimbingRopeBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> WOODEN_CAULDRON = registerWithItem("wooden_cauldron", () -> new WoodenCauldronBlock(BlockBehaviour.Properties.of()));
    /**
     * No item is queued for the filled wooden cauldrons, because the buckets in
     * WoodenCauldronBehavior set these states directly. Pairing RAIN with the WATER map here, and
     * SNOW with POWDER_SNOW below, ties each layered cauldron to its weather and to its
     * interaction map.
     */
    public static final RegistrySupplier<Block> WOODEN_WATER_CAULDRON = BLOCKS.register("wooden_water_cauldron",
            () -> new LayeredCauldronBlock(Biome.Precipitation.RAIN, WoodenCauldronBehavior.WATER, BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> WOODEN_POWDER_SNOW_CAULDRON = BLOCKS.register("wooden_powder_snow_cauldron",
            () -> new LayeredCauldronBlock(Biome.Precipitation.SNOW, WoodenCauldronBehavior.POWDER_SNOW, BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> LIMESTONE = registerWithItem("limestone", () -> new Block(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> COBBLED_LIMESTONE = registerWithItem("cobbled_limestone", () -> new Block(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Block> DOORMAT = registerWithItem("doormat", () -> new DoormatBlock(BlockBehaviour.Properties.of()));
    public static final RegistrySupplier<Item> FELTING_NEEDLE = ITEMS.register("felting_needle", () -> new FeltingNeedleItem(new Item.Properties().stacksTo(1)));
    public static final RegistrySupplier<Item> CHEESE_SLICE = food("cheese_slice");
    public static final RegistrySupplier<Item> CHEESE_STICK = food("cheese_stick");
    public static final RegistrySupplier<Item> RENNET = ITEMS.register("rennet", () -> new Item(new Item.Properties()));
    /**
     * craftRemainder leaves an empty bucket in the grid when this is used in crafting. Like a
     * vanilla milk bucket, it stacks to one.
     */
    public static final RegistrySupplier<Item> SHEEP_MILK_BUCKET = ITEMS.register("sheep_milk_bucket",
            () -> new Item(new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));

    private ObjectRegistry() {
    }

    /**
     * Queues the block, then a BlockItem under the same name whose supplier calls
     * registered.get(). This relies on blocks being registered before items. The block supplier is
     * returned so callers keep its exact type T.
     */
    private static <T extends Block> RegistrySupplier<T> registerWithItem(String name, Supplier<T> block) {
        RegistrySupplier<T> registered = BLOCKS.register(name, block);
        ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * A food whose hunger and saturation are the configured ones for its name.
     */
    private static RegistrySupplier<Item> food(String name) {
        // PlatformHelper is asked when the supplier runs, not at class load, so the loader's
        // config must be readable by then. The builder turns the modifier into saturation as
        // nutrition × modifier × 2; for example, nutrition 6 and modifier 0.8 give 9.6.
        return ITEMS.register(name, () -> new Item(new Item.Properties().food(new FoodProperties.Builder()
                .nutrition(PlatformHelper.getNutrition(name)).saturationModifier(PlatformHelper.getSaturation(name)).build())));
    }

    /**
     * Loading the class here runs every field initializer, so all entries are queued before the
     * two registers are hooked in.
     */
    public static void init() {
        BLOCKS.register();
        ITEMS.register();
    }
}
