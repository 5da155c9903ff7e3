/*
 * Carries the rarity and stack recorded by mark over to tooltip layout and drawing, and frames the
 * tooltip with the rarity's sprite. A mark counts for only 100 ms, and render clears the rarity,
 * so one mark drives at most one frame. decorate rewrites the lines into an icon title row with
 * collapsed blank lines. keepOnScreen moves the box so the padded frame stays visible, and render
 * draws the sprite. Each of the three skips its work when sprite() returns null.
 */
package net.valvivo.foundation.rarity;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1047;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5683;
import net.minecraft.class_5684;
import net.valvivo.foundation.mixin.ClientTextTooltipAccessor;
import net.valvivo.foundation.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector2i;

public final class RarityTooltipFrame {
    /**
     * Milliseconds a mark stays valid, measured against markedAt in sprite().
     */
    private static final long TIMEOUT = 100;
    /**
     * Distance the frame sprite extends beyond the tooltip box on each side.
     */
    private static final int PADDING = 12;
    @Nullable
    private static FoundationRarity rarity;

    /**
     * Starts non-null so that decorate's stack check works before the first mark.
     */
    private static class_1799 stack = class_1799.field_8037;
    private static long markedAt;

    private RarityTooltipFrame() {
    }

    /**
     * The item tooltip listener calls this for every hovered stack, including stacks with no
     * rarity, so a null next clears the earlier frame.
     */
    public static void mark(@Nullable FoundationRarity next, class_1799 hovered) {
        rarity = next;
        stack = hovered;
        markedAt = System.currentTimeMillis();
    }

    public static List<class_5684> decorate(List<class_5684> components) {
        // Returns the list unchanged unless a fresh rarity and a non-empty stack are marked and
        // the first component is a class_5683 that can become the title row.
        if (rarity == null || components.isEmpty() || stack.method_7960()
                || !(components.getFirst() instanceof class_5683)
                || sprite() == null) {
            return components;
        }

        class_327 font = class_310.method_1551().field_1772;
        // Earlier lines whose text matches the last line are dropped, so only the final copy
        // stays. A last line without the accessor gives an empty footer, which turns this off.
        String footer = text(components.getLast());
        List<class_5684> lines = new ArrayList<>();
        lines.add(new RarityTitleTooltip(stack, components.getFirst()));
        // Starts at 1 because the first component is already the title row.
        for (int i = 1; i < components.size(); i++) {
            class_5684 component = components.get(i);
            if (i < components.size() - 1 && !footer.isEmpty() && footer.equals(text(component))) {
                continue;
            }
            // Zero-width text lines count as blank. Each run of them becomes one spacer, and no
            // spacer follows the title directly: [title, A, blank, blank, B] gives [titleRow, A,
            // spacer, B].
            if (component instanceof class_5683 && component.method_32664(font) == 0) {
                if (lines.size() > 1 && !(lines.getLast() instanceof RaritySpacerTooltip)) {
                    lines.add(new RaritySpacerTooltip());
                }
                continue;
            }
            lines.add(component);
        }
        // Since runs collapse, at most one spacer can be left trailing at the bottom.
        if (lines.getLast() instanceof RaritySpacerTooltip) {
            lines.removeLast();
        }
        return lines;
    }

    /**
     * Joins the component's code points into a stripped string. Components without the accessor
     * give an empty string.
     */
    private static String text(class_5684 component) {
        if (component instanceof ClientTextTooltipAccessor accessor) {
            StringBuilder builder = new StringBuilder();
            accessor.foundation$getText().accept((index, style, codePoint) -> {
                builder.appendCodePoint(codePoint);
                return true;
            });
            return builder.toString().strip();
        }
        return "";
    }

    /**
     * Keeps the enlarged frame on-screen without changing the already-wrapped text dimensions.
     */
    public static void keepOnScreen(int screenWidth, int screenHeight, Vector2i pos, int width, int height) {
        if (sprite() == null) {
            return;
        }

        // Screen 400, width 150, x 260: 260 + 150 + 12 = 422 > 400, so x becomes max(238, 12) =
        // 238.
        if (pos.x + width + PADDING > screenWidth) {
            pos.x = Math.max(screenWidth - width - PADDING, PADDING);
        }
        if (pos.y + height + PADDING > screenHeight) {
            pos.y = screenHeight - height - PADDING;
        }
        // These final clamps keep the top-left 12 in from the edges, and they win over the right
        // and bottom fit when the box is too large for the screen.
        pos.x = Math.max(pos.x, PADDING);
        pos.y = Math.max(pos.y, PADDING);
    }

    public static boolean render(class_332 graphics, int x, int y, int width, int height, int z) {
        class_2960 location = sprite();
        // The sprite is read before this clear, so the current tooltip still gets its frame while
        // later tooltips need a fresh mark.
        rarity = null;
        if (location == null) {
            return false;
        }
        // The translate by z places the frame at the tooltip's depth, and the pop afterwards
        // undoes it for later drawing.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(0.0F, 0.0F, z);
        RenderSystem.enableBlend();
        // A 100x40 box at (50,30) gets a 124x64 sprite at (38,18).
        graphics.method_52706(location, x - PADDING, y - PADDING, width + PADDING * 2, height + PADDING * 2);
        RenderSystem.disableBlend();
        graphics.method_51448().method_22909();
        return true;
    }

    @Nullable
    private static class_2960 sprite() {
        FoundationRarity current = rarity;
        // Null when nothing is marked, when the mark is 100 ms old or more, or when improved
        // tooltips are turned off in config.
        if (current == null || System.currentTimeMillis() - markedAt >= TIMEOUT || !PlatformHelper.enableImprovedTooltips()) {
            return null;
        }
        class_2960 location = current.tooltipSprite();
        // A sprite missing from the GUI atlas resolves to the missing texture; treat that as no frame.
        return class_310.method_1551().method_52699().method_18667(location).method_45851().method_45816()
                .equals(class_1047.method_4539()) ? null
                : location;
    }
}
