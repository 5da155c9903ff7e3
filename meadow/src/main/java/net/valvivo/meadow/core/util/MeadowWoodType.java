/*
 * Holds the shared pine wood constants; one identifier feeds both the class_4719 value and the
 * BoatWood entry, so both are keyed by the same name.
 */
package net.valvivo.meadow.core.util;

import net.minecraft.class_2960;
import net.minecraft.class_4719;
import net.minecraft.class_8177;
import net.valvivo.foundation.wood.BoatWood;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.registry.ObjectRegistry;

public class MeadowWoodType {

    public static final class_2960 PINE_ID = Meadow.identifier("pine");

    public static final class_4719 PINE = class_4719.method_24027(new class_4719(PINE_ID.toString(), class_8177.field_42823));

    /**
     * The suppliers defer reading the boat items until BoatWood calls them, not at class load.
     */
    public static final BoatWood PINE_BOAT = BoatWood.register(PINE_ID, () -> ObjectRegistry.PINE_BOAT.get(), () -> ObjectRegistry.PINE_CHEST_BOAT.get());
}
