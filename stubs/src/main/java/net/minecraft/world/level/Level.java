package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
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
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import standin.Events;
import standin.Game;

/**
 * Stand-in for Minecraft's Level: blocks, block entities and entities of one dimension, kept in
 * maps instead of chunks. Setting a block follows vanilla's order: the old state's onRemove, the
 * new state's onPlace, the block entity, the update to clients (flag 2), the neighbours (flag 1)
 * and the neighbours' shapes (unless flag 16).
 */
public abstract class Level implements LevelAccessor {
    private static final AABB ALL = new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7);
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
    private final Map<MapId, MapItemSavedData> maps = new HashMap<>();
    private final Map<Long, Holder<net.minecraft.world.level.biome.Biome>> biomes = new HashMap<>();
    private static final GameRules GAME_RULES = new GameRules();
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
        // Vanilla returns void air outside the build height; here unset positions of any height
        // give plain air.
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= minBuildHeight && pos.getY() < maxBuildHeight;
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    /** Generated columns have their biome; the rest of the overworld is plains, the nether a warped forest. */
    public Holder<net.minecraft.world.level.biome.Biome> getBiome(BlockPos pos) {
        return biomes.getOrDefault(new BlockPos(pos.getX(), 0, pos.getZ()).asLong(),
                dimension == NETHER ? net.minecraft.world.level.biome.Biome.WARPED_FOREST : net.minecraft.world.level.biome.Biome.PLAINS);
    }

    /** World generation sets the biome of a column. */
    public void setBiome(int x, int z, Holder<net.minecraft.world.level.biome.Biome> biome) {
        biomes.put(new BlockPos(x, 0, z).asLong(), biome);
    }

    public net.minecraft.world.level.dimension.DimensionType dimensionType() {
        return new net.minecraft.world.level.dimension.DimensionType(dimension == OVERWORLD);
    }

    public GameRules getGameRules() {
        return GAME_RULES;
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
        // Unlike vanilla, re-setting the same object marks it removed, the removed flag is never
        // cleared, and a state without a block entity is not refused.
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
        // Vanilla also notifies comparators when the new state has an analog output signal; this
        // stub does not.
        if ((flags & 1) != 0) updateNeighborsAt(pos, old.getBlock());
        // Vanilla also runs the indirect shape updates redstone wire uses; this stub does only the
        // direct ones.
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
        // Vanilla puts back the position's fluid as a block, so a waterlogged block leaves water;
        // this stub always leaves air.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | (moving ? 64 : 0));
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null, 512);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // Vanilla sends this break event on both sides and skips it for fire blocks; here only the
        // server sends it, fire included.
        if (!isClientSide) levelEvent(null, 2001, pos, Block.getId(state));
        if (dropBlock) Block.dropResources(state, this, pos, getBlockEntity(pos));
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3, recursionLeft);
    }

    /** Sends the block (and its block entity's update packet) to clients; only the server does. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Vanilla orders neighbour updates west, east, down, up, north, south; this stub reuses
        // the shape-update order, so north and south come before down and up.
        for (Direction direction : UPDATE_ORDER) {
            BlockPos neighbourPos = pos.relative(direction);
            getBlockState(neighbourPos).handleNeighborChanged(this, neighbourPos, block, pos, false);
        }
    }

    @Override
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record(String.format("sound %s at %s volume %.2f pitch %.2f", sound, pos, volume, pitch));
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record(String.format("sound %s at %.2f %.2f %.2f volume %.2f pitch %.2f", sound, x, y, z, volume, pitch));
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        levelEvent(null, type, pos, data);
    }

    @Override
    public void levelEvent(Player player, int type, BlockPos pos, int data) {
        record("level event " + type + " at " + pos + (type == 2001 ? " (break " + Block.stateById(data) + ")" : ""));
    }

    /** True when a neighbour sends a redstone signal into this block. */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            // Only direct signals count here; vanilla's check also takes strong power conducted
            // through redstone-conducting neighbours.
            if (getBlockState(pos.relative(direction)).getSignal(this, pos.relative(direction), direction) > 0) return true;
        }
        return false;
    }

    public RecipeManager getRecipeManager() {
        return Game.recipes();
    }

    public MapItemSavedData getMapData(MapId id) {
        return maps.get(id);
    }

    protected void putMapData(MapId id, MapItemSavedData data) {
        maps.put(id, data);
    }

    /** Block ticks run on the server only. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    /** Block events (a piston's push, a note) run on the server, then on each client. */
    public void blockEvent(BlockPos pos, Block block, int id, int param) {
    }

    public void gameEvent(Entity entity, Holder<GameEvent> event, BlockPos pos) {
    }

    public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        if (isClientSide) record(String.format("particle %s at %.2f %.2f %.2f", particle, x, y, z));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        // Entities match by their position point only, where vanilla tests their bounding boxes
        // against the box.
        return entities().stream().filter(type::isInstance).map(type::cast).filter(entity -> box.contains(entity.position()) && filter.test(entity)).toList();
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> getEntities(net.minecraft.world.entity.EntityType<T> type, AABB box, Predicate<? super T> filter) {
        return entities().stream().filter(entity -> entity.getType() == type).map(entity -> (T) entity)
                .filter(entity -> box.contains(entity.position()) && filter.test(entity)).toList();
    }

    public Player getPlayerByUUID(UUID id) {
        return getEntitiesOfClass(Player.class, ALL, player -> player.getUUID().equals(id)).stream().findFirst().orElse(null);
    }

    public Player getNearestPlayer(double x, double y, double z, double range, Predicate<Entity> filter) {
        Vec3 point = new Vec3(x, y, z);
        return getEntitiesOfClass(Player.class, ALL, player -> filter.test(player) && (range < 0 || player.distanceToSqr(point) < range * range))
                .stream().min(java.util.Comparator.comparingDouble(player -> player.distanceToSqr(point))).orElse(null);
    }

    /**
     * Follows the ray block by block and returns where it first enters a block's shape; a miss at
     * the end point otherwise.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 delta = context.getTo().subtract(from);
        double length = delta.length();
        BlockPos last = null;
        // Sampling every 0.05 blocks can miss a block the ray only clips at a corner; vanilla
        // tests each block the ray crosses.
        for (double travelled = 0; travelled <= length + 0.05; travelled += 0.05) {
            Vec3 point = from.add(delta.scale(Math.min(travelled, length) / Math.max(length, 1.0E-9)));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (pos.equals(last)) continue;
            last = pos;
            BlockHitResult hit = clipBlock(context, pos, from, delta);
            if (hit != null) return hit;
        }
        // Vanilla gives a miss the direction nearest to from minus to; this stub always uses UP.
        return BlockHitResult.miss(context.getTo(), Direction.UP, BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
    }

    private BlockHitResult clipBlock(ClipContext context, BlockPos pos, Vec3 from, Vec3 delta) {
        BlockState state = getBlockState(pos);
        // Always the outline shape, whatever ClipContext.Block asks; vanilla uses the collision
        // shape for COLLIDER.
        List<AABB> boxes = state.getShape(this, pos).toAabbs();
        // A fluid the context asks for stops the ray as a full block.
        if (boxes.isEmpty() && (context.fluid() == ClipContext.Fluid.ANY && !state.getFluidState().isEmpty()
                || context.fluid() == ClipContext.Fluid.SOURCE_ONLY && state.getFluidState().isSource())) {
            // Vanilla clips the fluid's own shape alongside the block's and keeps the nearer hit;
            // here a fluid counts only without a block shape, as a full cube.
            boxes = net.minecraft.world.phys.shapes.Shapes.block().toAabbs();
        }
        double best = Double.MAX_VALUE;
        Direction face = Direction.UP;
        for (AABB box : boxes) {
            double[] min = {pos.getX() + box.minX, pos.getY() + box.minY, pos.getZ() + box.minZ};
            double[] max = {pos.getX() + box.maxX, pos.getY() + box.maxY, pos.getZ() + box.maxZ};
            double[] start = {from.x, from.y, from.z};
            double[] step = {delta.x, delta.y, delta.z};
            double enter = 0;
            double exit = 1;
            int axis = -1;
            for (int a = 0; a < 3; a++) {
                if (Math.abs(step[a]) < 1.0E-9) {
                    if (start[a] < min[a] || start[a] > max[a]) enter = 2;
                    continue;
                }
                double t1 = (min[a] - start[a]) / step[a];
                double t2 = (max[a] - start[a]) / step[a];
                if (Math.min(t1, t2) > enter) {
                    enter = Math.min(t1, t2);
                    axis = a;
                }
                exit = Math.min(exit, Math.max(t1, t2));
            }
            if (enter <= exit && enter < best) {
                best = enter;
                face = axis < 0 ? Direction.UP : switch (axis) {
                    case 0 -> step[0] > 0 ? Direction.WEST : Direction.EAST;
                    case 1 -> step[1] > 0 ? Direction.DOWN : Direction.UP;
                    default -> step[2] > 0 ? Direction.NORTH : Direction.SOUTH;
                };
            }
        }
        return best == Double.MAX_VALUE ? null : new BlockHitResult(from.add(delta.scale(best)), face, pos, false);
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
        entities.removeIf(Entity::isRemoved);
        for (Entity entity : List.copyOf(entities)) entity.tick();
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
