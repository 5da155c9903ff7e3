/*
 * Holds the one log lying on a woodcutter and the game time its last cut began. cut() stamps that
 * start time, and the static tick, run on the server, acts on the exact tick IMPACT_TICKS later:
 * it drops four oak planks above the block, plays a wood sound and clears the log. Every change
 * goes through sync(), which marks the entity dirty and, on the server, sends a block update. The
 * update carries the same tag that saveAdditional writes, so the client also sees the log and the
 * start time.
 */
package net.valvivo.meadow.core.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

/**
 * The log lying on the woodcutter and when the axe last came down. The axe hits 4 ticks into its
 * swing; then the log splits into planks beside the block.
 */
public class WoodcutterBlockEntity extends BlockEntity {
    public static final int IMPACT_TICKS = 4;
    private ItemStack input = ItemStack.EMPTY;
    /**
     * Long.MIN_VALUE / 2 marks "never cut" without overflow: at game time 100, 100 - MIN/2 is
     * about 2^62, far above IMPACT_TICKS, so the first cut is allowed. Plain MIN_VALUE would wrap
     * to a negative difference and block every cut.
     */
    private long cutStart = Long.MIN_VALUE / 2;

    public WoodcutterBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.WOODCUTTER_BLOCK_ENTITY.get(), pos, state);
    }

    public ItemStack getInput() {
        return input;
    }

    public long getCutStart() {
        return cutStart;
    }

    public void setInput(ItemStack stack) {
        // Keeps a single item, as a separate copy, whatever the count of the stack passed in.
        input = stack.copyWithCount(1);
        sync();
    }

    /**
     * Starts the swing; false while one is under way.
     */
    public boolean cut(Level level) {
        // Refuses when there is no log or the last swing is still within its impact window. For a
        // start at 200, time 204 gives 4 and is refused; 205 is accepted.
        if (input.isEmpty() || level.getGameTime() - cutStart <= IMPACT_TICKS) {
            return false;
        }
        cutStart = level.getGameTime();
        sync();
        return true;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, WoodcutterBlockEntity cutter) {
        // Uses an equality test, so the split fires once, on exactly the fourth tick after the
        // start, and only on the server.
        if (!level.isClientSide && !cutter.input.isEmpty() && level.getGameTime() - cutter.cutStart == IMPACT_TICKS) {
            Block.popResource(level, pos.above(), new ItemStack(Items.OAK_PLANKS, 4));
            level.playSound(null, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0F, 0.8F);
            cutter.input = ItemStack.EMPTY;
            cutter.sync();
        }
    }

    private void sync() {
        setChanged();
        // Skips the update while the entity has no level yet and on the client. The update sends
        // the packet from getUpdatePacket.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        input = ItemStack.parseOptional(registries, tag.getCompound("Input"));
        // A missing CutStart restores the never-cut sentinel rather than 0.
        cutStart = tag.contains("CutStart") ? tag.getLong("CutStart") : Long.MIN_VALUE / 2;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (!input.isEmpty()) {
            tag.put("Input", input.save(registries));
        }
        tag.putLong("CutStart", cutStart);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}
