/*
 * Defines a hanging rope block whose state carries a PART property: TOP or SEGMENT. When a TOP is
 * placed, server-side code fills the air below it with SEGMENT states, up to a platform-supplied
 * maximum length. A SEGMENT survives only while rope sits directly above it. A TOP needs support
 * above and either air or a SEGMENT below. When a piece fails that check on a neighbour update, it
 * breaks, and the break then reaches the segments below it in turn.
 */
package net.valvivo.meadow.core.block;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClimbingRopeBlock extends class_2248 {

    /**
     * Serialized through RopePart's names "top" and "segment".
     */
    public static final class_2754<RopePart> PART = class_2754.method_11850("part", RopePart.class);

    /**
     * A 2×2 column running the full 16-unit height, centred at x and z 7–9.
     */
    private static final class_265 SEGMENT_SHAPE = method_9541(7, 0, 7, 9, 16, 9);
    /**
     * Adds a 4×6×4 knot from y 8 to 14 to the column.
     */
    private static final class_265 TOP_SHAPE = class_259.method_1084(
            SEGMENT_SHAPE,
            method_9541(6, 8, 6, 10, 14, 10)
    );

    public ClimbingRopeBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664().method_11657(PART, RopePart.TOP));
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Every placement starts as TOP, so only the topmost piece ever extends.
        return this.method_9564().method_11657(PART, RopePart.TOP);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(PART);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        if (level.method_8608()) return;
        // Segments written by the loop below are SEGMENT, so this guard keeps them from starting
        // further extension.
        if (state.method_11654(PART) != RopePart.TOP) return;

        // Extend the rope downward until a loaded, non-air position is reached
        class_2680 segment = this.method_9564().method_11657(PART, RopePart.SEGMENT);
        // With a maximum of 3, the loop visits pos-1, pos-2 and pos-3 and stops early at the first
        // position that is unloaded or not air.
        for (int i = 1; i <= PlatformHelper.getClimbingRopeMaxLength(); i++) {
            class_2338 below = pos.method_10087(i);
            if (!level.method_8477(below) || !level.method_8320(below).method_26215()) {
                break;
            }
            level.method_8652(below, segment, 3);
        }
    }

    @Override
    public @NotNull class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        if (!level.method_8608() && !state.method_26184(level, pos)) {
            level.method_22352(pos, true);
            // Returns whatever now occupies pos rather than the old state, because the block there
            // has just been removed.
            return level.method_8320(pos);
        }
        return state;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        RopePart part = state.method_11654(PART);
        if (part == RopePart.SEGMENT) {
            class_2680 above = level.method_8320(pos.method_10084());
            // Accepts rope of either part above, so a column stays standing while linked to its
            // TOP.
            return above.method_27852(this);
        }
        // The TOP needs a face that supports it from above, checked in the downward direction.
        if(!method_20044(level, pos.method_10084(), class_2350.field_11033)) return false;
        class_2680 below = level.method_8320(pos.method_10074());
        if(below.method_26215()) return true;
        // Another TOP directly below makes this TOP invalid.
        return below.method_27852(this) && below.method_11654(PART) == RopePart.SEGMENT;
    }

    @Override
    public @NotNull class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return state.method_11654(PART) == RopePart.TOP ? TOP_SHAPE : SEGMENT_SHAPE;
    }

    public enum RopePart implements class_3542 {
        TOP("top"),
        SEGMENT("segment");

        private final String name;

        RopePart(String name) {
            this.name = name;
        }

        @Override
        public @NotNull String method_15434() {
            return this.name;
        }
    }
}
