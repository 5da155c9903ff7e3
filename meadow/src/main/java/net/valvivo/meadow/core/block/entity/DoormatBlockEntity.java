/*
 * Keeps a doormat's two text lines, dye colour and glow flag, and mirrors them from server to
 * client. Each setter cleans up or compares its input and then calls sync. On the server, sync
 * asks the level to resend the block. Clients then get the packet from getUpdatePacket, whose tag
 * is built by saveAdditional, so the world save and the client copy use the same keys.
 */
package net.valvivo.meadow.core.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

public class DoormatBlockEntity extends BlockEntity {
    public static final int LINES = 2;
    public static final int MAX_LENGTH = 12;

    /**
     * Always exactly LINES entries and never null, because setLines writes every slot and a
     * missing tag key loads as an empty string.
     */
    private final String[] lines = {"", ""};
    private DyeColor color = DyeColor.BLACK;
    private boolean glowing = false;

    public DoormatBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.DOORMAT_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * There is no range check, so any index outside 0..LINES-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getLine(int line) {
        return lines[line];
    }

    public boolean isEmpty() {
        for (String line : lines) if (!line.isEmpty()) return false;
        return true;
    }

    /**
     * Missing entries become empty and entries past LINES are ignored. Text longer than MAX_LENGTH
     * is cut: a 15-character line keeps characters 0 to 11. sync runs even if nothing changed.
     */
    public void setLines(List<String> text) {
        for (int i = 0; i < LINES; i++) {
            String line = i < text.size() ? text.get(i) : "";
            lines[i] = line.length() > MAX_LENGTH ? line.substring(0, MAX_LENGTH) : line;
        }
        sync();
    }

    public DyeColor getColor() {
        return color;
    }

    /**
     * Returns false and skips sync when the colour is already set, so callers can tell whether the
     * interaction did anything.
     */
    public boolean setColor(DyeColor color) {
        if (this.color == color) return false;
        this.color = color;
        sync();
        return true;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public boolean setGlowing(boolean glowing) {
        if (this.glowing == glowing) return false;
        this.glowing = glowing;
        sync();
        return true;
    }

    /**
     * setChanged marks the entity for saving. sendBlockUpdated with the same old and new state
     * exists only to push the update packet to clients. The call is skipped on the client and
     * before the entity has a level.
     */
    private void sync() {
        setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        for (int i = 0; i < LINES; i++) {
            lines[i] = tag.getString("Text" + i);
        }
        // A missing or unknown colour name falls back to BLACK, the same as a fresh mat.
        color = DyeColor.byName(tag.getString("Color"), DyeColor.BLACK);
        glowing = tag.getBoolean("Glowing");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        for (int i = 0; i < LINES; i++) {
            tag.putString("Text" + i, lines[i]);
        }
        tag.putString("Color", color.getName());
        tag.putBoolean("Glowing", glowing);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        CompoundTag tag = super.getUpdateTag(provider);
        // Appending the saved fields means clients get the text, colour and glow when the chunk
        // loads, not only on later changes.
        saveAdditional(tag, provider);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
