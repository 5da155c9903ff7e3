/*
 * Defines an empty wooden cauldron that fills itself from weather or fluid. A precipitation
 * callback, gated by chances read from PlatformHelper, replaces it with the wooden water or wooden
 * powder snow cauldron. A fluid callback replaces it with the wooden water cauldron when the fluid
 * is field_15910. Its interaction behaviour comes from WoodenCauldronBehavior.EMPTY.
 */
package net.valvivo.meadow.core.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2275;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.core.util.WoodenCauldronBehavior;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.NotNull;

public class WoodenCauldronBlock extends class_2275 {
    /**
     * The codec builds instances through the properties constructor and is returned by
     * method_53969.
     */
    public static final MapCodec<WoodenCauldronBlock> CODEC = method_54094(WoodenCauldronBlock::new);

    public WoodenCauldronBlock(class_4970.class_2251 properties) {
        super(properties, WoodenCauldronBehavior.EMPTY);
    }

    @NotNull
    @Override
    protected MapCodec<? extends class_2275> method_53969() {
        return CODEC;
    }

    @Override
    public boolean method_32766(class_2680 state) {
        // Returns false for every state.
        return false;
    }

    /**
     * Only field_9382 and field_9383 can pass, each when a random draw from the world is below its
     * own chance from PlatformHelper. Any other kind returns false without drawing.
     */
    protected static boolean canFillWithPrecipitation(class_1937 world, class_1959.class_1963 precipitation) {
        if (precipitation == class_1959.class_1963.field_9382) {
            return world.method_8409().method_43057() < PlatformHelper.getWoodenCauldronRainFillChance();
        }
        if (precipitation == class_1959.class_1963.field_9383) {
            return world.method_8409().method_43057() < PlatformHelper.getWoodenCauldronSnowFillChance();
        }
        return false;
    }

    @Override
    public void method_9504(class_2680 state, class_1937 world, class_2338 pos, class_1959.class_1963 precipitation) {
        if (!canFillWithPrecipitation(world, precipitation)) {
            return;
        }
        // Once the chance has passed, the block is swapped for the matching filled cauldron's
        // default state and a game event is emitted at pos with a null source.
        if (precipitation == class_1959.class_1963.field_9382) {
            world.method_8501(pos, ObjectRegistry.WOODEN_WATER_CAULDRON.get().method_9564());
            world.method_33596(null, class_5712.field_28733, pos);
        } else if (precipitation == class_1959.class_1963.field_9383) {
            world.method_8501(pos, ObjectRegistry.WOODEN_POWDER_SNOW_CAULDRON.get().method_9564());
            world.method_33596(null, class_5712.field_28733, pos);
        }
    }

    @Override
    protected boolean method_32765(class_3611 fluid) {
        // Accepts every fluid, but method_32764 changes the block only for field_15910.
        return true;
    }

    @Override
    protected void method_32764(class_2680 state, class_1937 world, class_2338 pos, class_3611 fluid) {
        if (fluid == class_3612.field_15910) {
            class_2680 blockState = ObjectRegistry.WOODEN_WATER_CAULDRON.get().method_9564();
            world.method_8501(pos, blockState);
            // Emits a game event carrying the new state, then world event 1047 at pos with data 0.
            world.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43287(blockState));
            world.method_20290(1047, pos, 0);
        }
    }
}
