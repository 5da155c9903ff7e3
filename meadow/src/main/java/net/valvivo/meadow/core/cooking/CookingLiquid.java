/*
 * Defines a cooking liquid decoded from JSON: colour, biome-tint flag, texture and an ordered list
 * of fills. CookingLiquids decodes each file with CODEC and calls fillFor to pick the first Fill
 * matching a stack; that Fill supplies the amount and remainderStack.
 */
package net.valvivo.meadow.core.cooking;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public record CookingLiquid(int color, boolean biomeTint, class_2960 texture, List<Fill> fill) {

    public static final class_2960 DEFAULT_TEXTURE = class_2960.method_60656("block/water_still");

    /**
     * Hex is accepted with or without a leading '#', and alpha is always forced opaque, so
     * "3F76E4" decodes to 0xFF3F76E4; anything else is a decode error, so the liquid is skipped
     * instead of failing the whole reload. Encoding writes only the six RGB digits and drops alpha.
     */
    public static final Codec<Integer> COLOR_CODEC = Codec.STRING.comapFlatMap(hex -> {
                try {
                    // Integer.parseInt rejects values above 7FFFFFFF, so an eight-digit string
                    // such as "80FFFFFF" is a decode error, while "7F112233" decodes to
                    // 0xFF112233.
                    return DataResult.success(0xFF000000 | Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16));
                } catch (NumberFormatException e) {
                    return DataResult.error(() -> "Not a hex colour: " + hex);
                }
            },
            color -> String.format("#%06X", color & 0xFFFFFF));

    /**
     * Only fill is required; the other fields default to 0xFF3F76E4, false and the still-water
     * texture.
     */
    public static final Codec<CookingLiquid> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            COLOR_CODEC.optionalFieldOf("color", 0xFF3F76E4).forGetter(CookingLiquid::color),
            Codec.BOOL.optionalFieldOf("biome_tint", false).forGetter(CookingLiquid::biomeTint),
            class_2960.field_25139.optionalFieldOf("texture", DEFAULT_TEXTURE).forGetter(CookingLiquid::texture),
            Fill.CODEC.listOf().fieldOf("fill").forGetter(CookingLiquid::fill)
    ).apply(inst, CookingLiquid::new));

    /**
     * In list order, the first fill whose matches accepts the stack wins.
     */
    public Optional<Fill> fillFor(class_1799 stack) {
        return fill.stream().filter(conversion -> conversion.matches(stack)).findFirst();
    }

    public record Fill(Optional<class_6880<class_1792>> item, Optional<class_6880<class_1842>> potion, int amount, Optional<class_6880<class_1792>> remainder) {

        public static final Codec<Fill> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                class_7923.field_41178.method_40294().optionalFieldOf("item").forGetter(Fill::item),
                class_7923.field_41179.method_40294().optionalFieldOf("potion").forGetter(Fill::potion),
                Codec.intRange(1, CookingLiquids.CAPACITY).fieldOf("amount").forGetter(Fill::amount),
                class_7923.field_41178.method_40294().optionalFieldOf("remainder").forGetter(Fill::remainder)
        ).apply(inst, Fill::new));

        public boolean matches(class_1799 stack) {
            // With a potion set, the stack must have the class_9334.field_49651 component,
            // method_57401 must accept the potion, and the stack must be the given item if one is
            // set.
            if (potion.isPresent()) {
                class_1844 contents = stack.method_57824(class_9334.field_49651);
                return contents != null && contents.method_57401(potion.get()) && item.map(stack::method_41406).orElse(true);
            }
            // Without a potion an item is required, so a fill naming neither item nor potion never
            // matches.
            return item.isPresent() && stack.method_41406(item.get());
        }

        /** Container item left behind after the fill is drawn. */
        public class_1799 remainderStack() {
            // Builds a new stack of the remainder item, or returns class_1799.field_8037 when no
            // remainder is given.
            return remainder.map(holder -> new class_1799(holder.comp_349())).orElse(class_1799.field_8037);
        }
    }
}
