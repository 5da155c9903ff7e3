/*
 * Hooks the end of chunk surface building so MeadowCliffs.paint runs on each chunk after the
 * surface rules, with the same biome access.
 */
package net.valvivo.meadow.core.mixin;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2791;
import net.minecraft.class_4543;
import net.minecraft.class_5868;
import net.minecraft.class_6568;
import net.minecraft.class_6686;
import net.minecraft.class_6724;
import net.minecraft.class_7138;
import net.valvivo.meadow.core.world.MeadowCliffs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_6724.class)
public abstract class SurfaceSystemMixin {
    /**
     * require = 0 lets the mixin apply without error when buildSurface cannot be matched, and the
     * extra painting is then skipped.
     */
    @Inject(method = "buildSurface", at = @At("TAIL"), require = 0)
    private void meadowCliffs(
            class_7138 random,
            class_4543 biomeManager,
            class_2378<class_1959> biomes,
            boolean useLegacyRandom,
            class_5868 context,
            class_2791 chunk,
            class_6568 noiseChunk,
            class_6686.class_6708 rules,
            CallbackInfo ci
    ) {
        MeadowCliffs.paint(chunk, biomeManager);
    }
}
