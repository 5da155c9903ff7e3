/*
 * Gives nether portal blocks a chance on each random tick to spawn a warped WoolyCowEntity,
 * running before the block's own random-tick logic, which still follows.
 */
package net.valvivo.meadow.core.mixin;

import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2423;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.valvivo.meadow.core.entity.WoolyCowEntity;
import net.valvivo.meadow.core.entity.WoolyCowVariant;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.TagRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2423.class)
public class NetherPortalBlockMixin {
    @Inject(method = "randomTick", at = @At("HEAD"))
    private void spawnWarpedCow(class_2680 blockState, class_3218 serverLevel, class_2338 blockPos, class_5819 randomSource, CallbackInfo ci) {
        // Every check must pass, in order: the dimension type's comp_645 flag false, the platform
        // toggle on, a 1-in-rarity roll (rarity 100 gives 1%), the biome in SPAWNS_WARPED_COW and
        // the field_19390 game rule on. The roll draws from the level's random only once the
        // toggle is on.
        if (!serverLevel.method_8597().comp_645()
                && PlatformHelper.isWarpedCowPortalSpawnEnabled()
                && serverLevel.method_8409().method_43048(PlatformHelper.getWarpedCowPortalSpawnRarity()) == 0
                && serverLevel.method_23753(blockPos).method_40220(TagRegistry.SPAWNS_WARPED_COW)
                && serverLevel.method_8450().method_8355(class_1928.field_19390)) {
            while (serverLevel.method_8320(blockPos).method_27852(class_2246.field_10316)) blockPos = blockPos.method_10074();

            if (serverLevel.method_8320(blockPos).method_26170(serverLevel, blockPos, EntityTypeRegistry.WOOLY_COW.get())) {
                // The cow spawns one block above the floor. Its portal cooldown is then reset so
                // it does not use the portal straight away.
                WoolyCowEntity entity = EntityTypeRegistry.WOOLY_COW.get().method_47821(serverLevel, blockPos.method_10084(), class_3730.field_16474);
                if (entity != null) {
                    entity.method_47826(WoolyCowVariant.WARPED);
                    entity.method_30229();
                }
            }
        }
    }
}
