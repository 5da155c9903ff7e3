/*
 * Shows what sits in the part of a cheese rack the player is looking at. describe checks the hit,
 * the config and the block. Then hoveredSection maps the hit point on the face given by the rack's
 * FACING to a storage slot index. A filled slot is shown by its own name with its stack. An empty
 * slot lists every item in the cheese wheels tag as what fits there.
 */
package net.valvivo.meadow.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Tuple;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.foundation.overlay.BlockInfoProvider;
import net.valvivo.foundation.overlay.InfoSection;
import net.valvivo.foundation.storage.StorageBlockEntity;
import net.valvivo.foundation.util.ShapeUtil;
import net.valvivo.meadow.core.block.CheeseRackBlock;
import net.valvivo.meadow.core.registry.TagRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;

public class CheeseRackInfoProvider implements BlockInfoProvider {
    @Override
    public List<InfoSection> describe(Level level, BlockPos pos, BlockState state, @Nullable BlockHitResult hit) {
        if (hit == null || !PlatformHelper.showCheeseRackInfo() || !(state.getBlock() instanceof CheeseRackBlock rack)) {
            return List.of();
        }
        if (!(level.getBlockEntity(pos) instanceof StorageBlockEntity storage)) {
            return List.of();
        }

        // A negative section means the hit could not be mapped to a valid slot, so no info is
        // shown.
        int section = hoveredSection(rack, state, hit, storage);
        if (section < 0) {
            return List.of();
        }

        ItemStack stack = storage.getInventory().get(section);
        if (!stack.isEmpty()) {
            // The title is the stored item's own hover name.
            return List.of(InfoSection.icons(stack.getHoverName(), List.of(stack), 6));
        }
        return List.of(InfoSection.icons(Component.translatable("hud.meadow.cheese_rack.fits"), cheeseWheels(), 6));
    }

    private static int hoveredSection(CheeseRackBlock rack, BlockState state, BlockHitResult hit, StorageBlockEntity storage) {
        // Converts the hit into two coordinates on the face given by the rack's FACING; when the
        // helper returns no coordinates, the method answers -1.
        Optional<Tuple<Float, Float>> coordinates = ShapeUtil.getRelativeHitCoordinatesForBlockFace(
                hit, state.getValue(CheeseRackBlock.FACING), rack.unAllowedDirections());
        if (coordinates.isEmpty()) {
            return -1;
        }
        int section = rack.getSection(coordinates.get().getA(), coordinates.get().getB());
        // Guards the inventory lookup: an index from getSection outside 0 to size - 1, such as 6
        // with six slots, also gives -1.
        return section >= 0 && section < storage.getInventory().size() ? section : -1;
    }

    private static List<ItemStack> cheeseWheels() {
        List<ItemStack> items = new ArrayList<>();
        // A missing or empty tag gives an empty list; each entry uses the item's default stack.
        for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(TagRegistry.CHEESE_WHEELS)) {
            items.add(holder.value().getDefaultInstance());
        }
        return items;
    }
}
