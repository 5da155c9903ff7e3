package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

import standin.Events;
import standin.Game;

/**
 * Stand-in for Minecraft's Level: blocks, block entities and entities of one dimension, kept in
 * maps instead of chunks. Setting a block follows vanilla's order: the old state's onRemove, the
 * new state's onPlace, the block entity, the update to clients (flag 2), the neighbours (flag 1)
 * and the neighbours' shapes (unless flag 16).
 */
public abstract class Level implements LevelAccessor {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };
    private static final List<Direction> UPDATE_ORDER = List.of(Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP);
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final int minBuildHeight;
    private final int maxBuildHeight;
    private long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, int minBuildHeight, int maxBuildHeight) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.minBuildHeight = minBuildHeight;
        this.maxBuildHeight = maxBuildHeight;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public int getMinBuildHeight() {
        return minBuildHeight;
    }

    @Override
    public int getMaxBuildHeight() {
        return maxBuildHeight;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public HolderLookup.Provider registryAccess() {
        return REGISTRIES;
    }

    public long getGameTime() {
        return gameTime;
    }

    protected void record(String event) {
        Events.record((isClientSide ? "[client] " : "") + event);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockEntity> blockEntities() {
        return blockEntities;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        removeBlockEntity(blockEntity.getBlockPos());
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (pos.getY() < minBuildHeight || pos.getY() >= maxBuildHeight) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        boolean moved = (flags & 64) != 0;
        if (!isClientSide) {
            old.onRemove(this, pos, state, moved);
        } else if (!old.is(state.getBlock()) && old.hasBlockEntity()) {
            removeBlockEntity(pos);
        }
        if (!isClientSide) state.onPlace(this, pos, old, moved);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = getBlockEntity(pos);
            if (blockEntity == null) {
                blockEntity = entityBlock.newBlockEntity(pos, state);
                if (blockEntity != null) setBlockEntity(blockEntity);
            } else {
                blockEntity.setBlockState(state);
            }
        }
        if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
        if ((flags & 1) != 0) updateNeighborsAt(pos, old.getBlock());
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction direction : UPDATE_ORDER) {
                BlockPos neighbourPos = pos.relative(direction);
                BlockState neighbour = getBlockState(neighbourPos);
                BlockState updated = neighbour.updateShape(direction.getOpposite(), state, this, neighbourPos, pos);
                Block.updateOrDestroy(neighbour, updated, this, neighbourPos, flags & -34, recursionLeft - 1);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean removeBlock(BlockPos pos, boolean moving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | (moving ? 64 : 0));
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null, 512);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (!isClientSide) levelEvent(null, 2001, pos, Block.getId(state));
        if (dropBlock) Block.dropResources(state, this, pos, getBlockEntity(pos));
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3, recursionLeft);
    }

    /** Sends the block (and its block entity's update packet) to clients; only the server does. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction direction : UPDATE_ORDER) {
            BlockPos neighbourPos = pos.relative(direction);
            getBlockState(neighbourPos).handleNeighborChanged(this, neighbourPos, block, pos, false);
        }
    }

    @Override
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record(String.format("sound %s at %s volume %.2f pitch %.2f", sound, pos, volume, pitch));
    }

    @Override
    public void levelEvent(Player player, int type, BlockPos pos, int data) {
        record("level event " + type + " at " + pos + (type == 2001 ? " (break " + Block.stateById(data) + ")" : ""));
    }

    /** True when a neighbour sends a redstone signal into this block. */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (getBlockState(pos.relative(direction)).getSignal(this, pos.relative(direction), direction) > 0) return true;
        }
        return false;
    }

    public RecipeManager getRecipeManager() {
        return Game.recipes();
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        record("spawn " + entity);
        return true;
    }

    public List<Entity> entities() {
        entities.removeIf(Entity::isRemoved);
        return entities;
    }

    /** One game tick: the clock, entities, then every block entity through its block's ticker. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities())) entity.tick();
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (!blockEntity.isRemoved() && blockEntity.getBlockState().getBlock() instanceof EntityBlock block) {
                tickBlockEntity(block, blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, T blockEntity) {
        BlockEntityTicker<T> ticker = block.getTicker(this, blockEntity.getBlockState(), (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
    }
}
