/*
 * Builds a pine crown row by row downward from the attachment point. Row 0 is a one-block spire,
 * and the rows after it come in tiers of three whose radius grows by one per tier up to the given
 * radius. Each tier may be shrunk or shifted sideways at random, and each row is a disc from
 * placeDisc with randomly dropped rim blocks. method_26989 sizes the crown as tree height minus a
 * sampled trunk height, never under nine rows.
 */
package net.valvivo.meadow.core.world.feature.configured.tree.foliage;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_4648;
import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.valvivo.meadow.core.registry.PlacerTypeRegistry;

import org.jetbrains.annotations.NotNull;

public class PineFoliagePlacer extends class_4647 {
    /**
     * Adds a trunk_height provider, limited to 0 through 24, to the fields method_30411
     * contributes.
     */
    public static final MapCodec<PineFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec((instance) -> method_30411(instance)
            .and(class_6017.method_35004(0, 24).fieldOf("trunk_height").forGetter((placer) -> placer.trunkHeight))
            .apply(instance, PineFoliagePlacer::new));
    private static final int ROWS_PER_TIER = 3;
    private static final int SPIRE_ROWS = 1;
    private static final int SPIRE_TOP = 0;
    private static final int MIN_CROWN_ROWS = 9;
    private static final float TIER_SHRINK_CHANCE = 0.25f;
    private static final float TIER_SHIFT_CHANCE = 0.3f;
    /**
     * Indexed by rowInTier, so the last row of each tier drops the most rim blocks and looks the
     * most ragged.
     */
    private static final float[] EDGE_DROP = {0.10f, 0.25f, 0.45f};
    private final class_6017 trunkHeight;

    public PineFoliagePlacer(class_6017 radius, class_6017 offset, class_6017 trunkHeight) {
        super(radius, offset);
        this.trunkHeight = trunkHeight;
    }

    @NotNull
    @Override
    protected class_4648<?> method_28843() {
        return PlacerTypeRegistry.PINE_FOLIAGE_PLACER.get();
    }

    @Override
    protected void method_23448(@NotNull class_3746 level, @NotNull class_4647.class_8179 setter, @NotNull class_5819 random, @NotNull class_4643 config, int treeHeight, @NotNull class_4647.class_5208 attachment, int foliageHeight, int radius, int offset) {
        class_2338 anchor = attachment.method_27388();
        // These values are set only on a tier's first row and carry over to its other two rows.
        int tierRadius = 0;
        int shiftX = 0;
        int shiftZ = 0;
        for (int row = 0; row < foliageHeight; row++) {
            int rowRadius = 0;
            float drop = 0f;
            if (row >= SPIRE_TOP + SPIRE_ROWS) {
                int body = row - (SPIRE_TOP + SPIRE_ROWS);
                int tier = body / ROWS_PER_TIER + 1;
                int rowInTier = body % ROWS_PER_TIER;
                // Example with radius 3: rows 1-3 get tierRadius 2, giving row radii 1, 2, 2; row
                // 4 starts tier 2 with tierRadius 3, or 2 after a shrink, giving radius 2 on its
                // first row.
                if (rowInTier == 0) {
                    tierRadius = Math.min(radius, tier + 1);
                    if (tierRadius > 2 && random.method_43057() < TIER_SHRINK_CHANCE) {
                        tierRadius -= 1;
                    }
                    boolean shifted = tierRadius >= 2 && random.method_43057() < TIER_SHIFT_CHANCE;
                    shiftX = shifted ? random.method_43048(3) - 1 : 0;
                    shiftZ = shifted ? random.method_43048(3) - 1 : 0;
                }
                rowRadius = rowInTier == 0 ? Math.max(tier > 1 ? 2 : 1, tierRadius - 1) : tierRadius;
                drop = EDGE_DROP[rowInTier];
            }
            // Higher rows sit lower, since y is offset minus row; the spire stays unshifted
            // because shifts start at zero.
            class_2338 center = anchor.method_10069(shiftX, SPIRE_TOP + offset - row, shiftZ);
            placeDisc(level, setter, random, config, center, rowRadius, drop);
        }
    }

    private void placeDisc(class_3746 level, class_4647.class_8179 setter, class_5819 random, class_4643 config, class_2338 center, int radius, float dropChance) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        // For radius 1 the bound of 1.5 excludes the diagonals and gives a plus shape; for radius
        // 2 the bound of 6.25 keeps (2,1) at distance 5 but drops (2,2) at 8.
        float outer = radius <= 1 ? 1.5f : (radius + 0.5f) * (radius + 0.5f);
        float inner = (radius - 0.5f) * (radius - 0.5f);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                float distance = dx * dx + dz * dz;
                if (distance > outer) {
                    continue;
                }
                // Only the rim beyond the inner bound is thinned, for example distances 4 and 5 at
                // radius 2.
                if (radius > 1 && distance > inner && random.method_43057() < dropChance) {
                    continue;
                }
                pos.method_25504(center, dx, 0, dz);
                method_34359(level, setter, random, config, pos);
            }
        }
    }

    @Override
    public int method_26989(@NotNull class_5819 random, int height, @NotNull class_4643 config) {
        // Example: tree height 20 with a trunk sample of 14 gives 6, which is raised to 9.
        return Math.max(MIN_CROWN_ROWS, height - this.trunkHeight.method_35008(random));
    }

    @Override
    protected boolean method_23451(@NotNull class_5819 random, int localX, int localY, int localZ, int range, boolean large) {
        // Returns false for every position; the crown's shape comes from placeDisc instead.
        return false;
    }
}
