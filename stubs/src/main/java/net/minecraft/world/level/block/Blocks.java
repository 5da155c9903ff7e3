package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/** Stand-in for Minecraft's Blocks: the vanilla blocks the mods and the console use. */
public final class Blocks {
    /**
     * Air is a plain Block here, where Minecraft gives it its own air block class.
     */
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().air().replaceable()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE)));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(BlockBehaviour.Properties.of()) {
        @Override
        protected int getSignal(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, net.minecraft.core.Direction direction) {
            return 15;
        }
    });
    /**
     * Campfire and grass block are plain blocks here, with no lit, facing or snowy states, unlike
     * their own classes in Minecraft.
     */
    public static final Block CAMPFIRE = register("campfire", new Block(BlockBehaviour.Properties.of()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
    public static final Block GRAVEL = register("gravel", new Block(BlockBehaviour.Properties.of()));
    public static final Block CALCITE = register("calcite", new Block(BlockBehaviour.Properties.of()));
    public static final Block OBSIDIAN = register("obsidian", new Block(BlockBehaviour.Properties.of()));
    public static final Block NETHER_PORTAL = register("nether_portal", new NetherPortalBlock(BlockBehaviour.Properties.of()));
    public static final Block HOPPER = register("hopper", new HopperBlock(BlockBehaviour.Properties.of()));
    public static final Block WATER = register("water", new LiquidBlock(net.minecraft.world.level.material.Fluids.WATER, BlockBehaviour.Properties.of()));
    public static final Block LAVA = register("lava", new LiquidBlock(net.minecraft.world.level.material.Fluids.LAVA, BlockBehaviour.Properties.of()));
    public static final Block SEAGRASS = register("seagrass", new SeagrassBlock(BlockBehaviour.Properties.of()));
    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.of()));
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new PointedDripstoneBlock(BlockBehaviour.Properties.of()));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
