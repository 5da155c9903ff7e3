/*
 * Holds one photo item in a frame. On the server it also attaches that map's colour bytes to the
 * client update tag, so clients can draw the image. saveAdditional writes only the photo, never
 * the colours. The colors field is filled by loadAdditional only when an incoming tag contains
 * Colors, which happens for update tags built on the server.
 */
package net.valvivo.meadow.core.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhotoFrameBlockEntity extends BlockEntity {
    private ItemStack photo = ItemStack.EMPTY;
    /**
     * Stays null until a tag carrying Colors is loaded.
     */
    @Nullable
    private byte[] colors;

    public PhotoFrameBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.PHOTO_FRAME_BLOCK_ENTITY.get(), pos, state);
    }

    public ItemStack getPhoto() {
        return this.photo;
    }

    /**
     * Stores a one-item copy, so later changes to the caller's stack do not affect the frame, then
     * marks the entity changed.
     */
    public void setPhoto(ItemStack stack) {
        this.photo = stack.copyWithCount(1);
        setChanged();
    }

    @Nullable
    public byte[] getColors() {
        return this.colors;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        this.photo = tag.contains("Photo")
                ? ItemStack.parse(provider, tag.getCompound("Photo")).orElse(ItemStack.EMPTY)
                : ItemStack.EMPTY;
        // An update without Colors resets the field to null, which clears old pixels.
        this.colors = tag.contains("Colors") ? tag.getByteArray("Colors") : null;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        if (!this.photo.isEmpty()) {
            tag.put("Photo", this.photo.save(provider));
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        CompoundTag tag = saveWithoutMetadata(provider);
        // Map data is looked up only on a server level. If getSavedData finds no data for the
        // photo, the tag goes out without Colors.
        if (this.level instanceof ServerLevel serverLevel && !this.photo.isEmpty()) {
            MapItemSavedData data = MapItem.getSavedData(this.photo, serverLevel);
            if (data != null) {
                tag.putByteArray("Colors", data.colors);
            }
        }
        return tag;
    }
}
