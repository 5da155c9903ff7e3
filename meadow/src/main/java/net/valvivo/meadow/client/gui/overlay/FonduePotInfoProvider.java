/*
 * Builds the HUD lines for a fondue pot whose block entity sits at the looked-at position. Heat is
 * read from FonduePotBlock.isHeated and checked first. Then the pot shows either the melting item
 * or a fading stir prompt, and failing that either the ready cheese-stick portions or the list of
 * cheeses to start with. beforeBackground tests the same melting-without-stirring condition to
 * choose the warning border, and otherwise the hot border.
 */
package net.valvivo.meadow.client.gui.overlay;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.valvivo.foundation.overlay.BlockInfoProvider;
import net.valvivo.foundation.overlay.InfoSection;
import net.valvivo.foundation.tooltip.TooltipBorder;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.block.FonduePotBlock;
import net.valvivo.meadow.core.block.entity.FonduePotBlockEntity;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.core.registry.TagRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;

public class FonduePotInfoProvider implements BlockInfoProvider {
    private static final ResourceLocation STIR_ICON = Meadow.identifier("textures/gui/stir.png");
    private static final int STIR_ICON_SIZE = 20;
    private static final int STIR_START_COLOR = -10496;
    private static final int STIR_END_COLOR = -2084834;
    /**
     * The stir prompt reaches STIR_END_COLOR this many ticks after the last stir.
     */
    private static final float STIR_FADE_TICKS = 60f;

    @Override
    public List<InfoSection> describe(Level level, BlockPos pos, BlockState state, @Nullable BlockHitResult hit) {
        // Returns nothing when there is no hit, the toggle is off, or the block or its entity is
        // not a fondue pot. The pattern variable be is bound only when every test passes.
        if (hit == null || !PlatformHelper.showFonduePotInfo() || !(state.getBlock() instanceof FonduePotBlock)
                || !(level.getBlockEntity(pos) instanceof FonduePotBlockEntity be)) {
            return List.of();
        }
        List<InfoSection> sections = new ArrayList<>();
        if (!FonduePotBlock.isHeated(level, pos)) {
            sections.add(InfoSection.title(Component.translatable("hud.meadow.fondue_pot.needs_heat").withStyle(ChatFormatting.GOLD)));
            return sections;
        }
        ItemStack melting = be.getMelting();
        if (!melting.isEmpty()) {
            if (be.isStirring()) {
                sections.add(InfoSection.icons(Component.translatable("hud.meadow.fondue_pot.melting"), List.of(melting), 6));
            } else {
                // For example, 30 ticks since the last stir gives 0.5, and 60 or more stays at the
                // end colour. Masking then drops the alpha byte before the value is used as a text
                // colour.
                float fade = Mth.clamp((level.getGameTime() - be.getLastStirTime()) / STIR_FADE_TICKS, 0f, 1f);
                int rgb = FastColor.ARGB32.lerp(fade, STIR_START_COLOR, STIR_END_COLOR) & 0xFFFFFF;
                sections.add(InfoSection.image(Component.translatable("hud.meadow.fondue_pot.stir")
                        .withStyle(Style.EMPTY.withBold(true).withColor(TextColor.fromRgb(rgb))), STIR_ICON, STIR_ICON_SIZE));
            }
        } else {
            // Each entry in the portions list counts as one cheese stick, so 4 portions show as a
            // single stack of 4.
            int portions = be.getPortions().size();
            if (portions > 0) {
                sections.add(InfoSection.icons(Component.translatable("hud.meadow.fondue_pot.ready").withStyle(ChatFormatting.GREEN),
                        List.of(new ItemStack(ObjectRegistry.CHEESE_STICK.get(), portions)), 6));
            } else {
                sections.add(InfoSection.icons(Component.translatable("hud.meadow.fondue_pot.start_with"), cheeses(), 3));
            }
        }
        return sections;
    }

    @Override
    public void beforeBackground(Level level, BlockPos pos, BlockState state) {
        // Unheated pots and other blocks leave the border unchanged. A heated pot whose entity is
        // missing still gets the hot border.
        if (!(state.getBlock() instanceof FonduePotBlock) || !FonduePotBlock.isHeated(level, pos)) {
            return;
        }
        if (level.getBlockEntity(pos) instanceof FonduePotBlockEntity be
                && !be.getMelting().isEmpty() && !be.isStirring()) {
            TooltipBorder.mark(-251668736, -256342517);
        } else {
            TooltipBorder.markHot();
        }
    }

    /**
     * Collects every item in the CHEESE tag in tag order. The LinkedHashSet drops repeats while
     * keeping that order, and an empty tag yields an empty list.
     */
    private static List<ItemStack> cheeses() {
        Set<Item> items = new LinkedHashSet<>();
        for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(TagRegistry.CHEESE)) {
            items.add(holder.value());
        }
        return items.stream().map(Item::getDefaultInstance).toList();
    }
}
