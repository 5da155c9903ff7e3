/*
 * Declares the block entity types and the one entity type, each a supplier queued on a deferred
 * register that builds it only when init hands the register to the game. Each block entity type is
 * tied to blocks fetched from ObjectRegistry inside its supplier, so those blocks have to exist
 * before these suppliers run. Reading a field gives a RegistrySupplier, whose get returns the
 * built type once registration has happened.
 */
package net.valvivo.meadow.core.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.block.entity.CameraBlockEntity;
import net.valvivo.meadow.core.block.entity.CheeseFormBlockEntity;
import net.valvivo.meadow.core.block.entity.CookingCauldronBlockEntity;
import net.valvivo.meadow.core.block.entity.DoormatBlockEntity;
import net.valvivo.meadow.core.block.entity.FonduePotBlockEntity;
import net.valvivo.meadow.core.block.entity.PhotoFrameBlockEntity;
import net.valvivo.meadow.core.block.entity.MeadowStorageBlockEntity;
import net.valvivo.meadow.core.block.entity.MeadowWardrobeBlockEntity;
import net.valvivo.meadow.core.block.entity.WoodcutterBlockEntity;
import net.valvivo.meadow.core.entity.WoolyCowEntity;

/**
 * meadow's block entity types and entity types.
 */
public final class EntityTypeRegistry {
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Meadow.MOD_ID, Registries.BLOCK_ENTITY_TYPE);

    /**
     * The lambda delays ObjectRegistry.WARDROBE.get() until registration, when the block exists.
     * The blocks passed to the builder are the ones this type accepts as hosts.
     */
    public static final RegistrySupplier<BlockEntityType<MeadowWardrobeBlockEntity>> WARDROBE_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("wardrobe",
            () -> BlockEntityType.Builder.of(MeadowWardrobeBlockEntity::new, ObjectRegistry.WARDROBE.get()).build(null));
    /**
     * Registered under the id cheese_press, matching the block's name rather than the entity class
     * name.
     */
    public static final RegistrySupplier<BlockEntityType<CheeseFormBlockEntity>> CHEESE_FORM_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("cheese_press",
            () -> BlockEntityType.Builder.of(CheeseFormBlockEntity::new, ObjectRegistry.CHEESE_PRESS.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<CameraBlockEntity>> CAMERA_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("camera",
            () -> BlockEntityType.Builder.of(CameraBlockEntity::new, ObjectRegistry.CAMERA.get()).build(null));
    public static final RegistrySupplier<BlockEntityType<PhotoFrameBlockEntity>> PHOTO_FRAME_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("photo_frame",
            () -> BlockEntityType.Builder.of(PhotoFrameBlockEntity::new, ObjectRegistry.PHOTO_FRAME.get()).build(null));

    /**
     * One type serves two blocks, so both the cooking cauldron and the cooking frame host a
     * CookingCauldronBlockEntity.
     */
    public static final RegistrySupplier<BlockEntityType<CookingCauldronBlockEntity>> COOKING_CAULDRON = BLOCK_ENTITY_TYPES.register("cooking_cauldron",
            () -> BlockEntityType.Builder.of(CookingCauldronBlockEntity::new, ObjectRegistry.COOKING_CAULDRON.get(), ObjectRegistry.COOKING_FRAME.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<FonduePotBlockEntity>> FONDUE_POT_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("fondue_pot",
            () -> BlockEntityType.Builder.of(FonduePotBlockEntity::new, ObjectRegistry.FONDUE_POT.get()).build(null));

    /**
     * Registered under the general id storage, yet only the cheese rack is listed as a valid block
     * for it.
     */
    public static final RegistrySupplier<BlockEntityType<MeadowStorageBlockEntity>> STORAGE_ENTITY = BLOCK_ENTITY_TYPES.register("storage",
            () -> BlockEntityType.Builder.of(MeadowStorageBlockEntity::new, ObjectRegistry.CHEESE_RACK.get()).build(null));
    public static final RegistrySupplier<BlockEntityType<WoodcutterBlockEntity>> WOODCUTTER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("woodcutter",
            () -> BlockEntityType.Builder.of(WoodcutterBlockEntity::new, ObjectRegistry.WOODCUTTER.get()).build(null));

    public static final RegistrySupplier<BlockEntityType<DoormatBlockEntity>> DOORMAT_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("doormat",
            () -> BlockEntityType.Builder.of(DoormatBlockEntity::new, ObjectRegistry.DOORMAT.get()).build(null));

    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Meadow.MOD_ID, Registries.ENTITY_TYPE);

    /**
     * CREATURE category, a hitbox 0.9 blocks wide and 1.4 tall, and build takes the same id string
     * as the registry name.
     */
    public static final RegistrySupplier<EntityType<WoolyCowEntity>> WOOLY_COW = ENTITY_TYPES.register("wooly_cow",
            () -> EntityType.Builder.of(WoolyCowEntity::new, MobCategory.CREATURE).sized(0.9F, 1.4F).build("wooly_cow"));

    private EntityTypeRegistry() {
    }

    /**
     * Calling this loads the class if needed, which runs every field initializer above first, so
     * all entries are already queued when each register call hooks its register into the game.
     */
    public static void init() {
        BLOCK_ENTITY_TYPES.register();
        ENTITY_TYPES.register();
    }
}
