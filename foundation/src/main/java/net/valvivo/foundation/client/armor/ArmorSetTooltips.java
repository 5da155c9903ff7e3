/*
 * Adds armor-set details to item tooltips on the client: when a hovered item belongs to a known
 * set, it appends the set name with a worn/total count, one line per piece coloured by whether the
 * local player wears it, and, if the set has one, the bonus text coloured by whether it is active.
 * The listener is registered by init, append builds the lines, and name joins a piece's
 * alternative items into one label.
 */
package net.valvivo.foundation.client.armor;

import dev.architectury.event.events.client.ClientTooltipEvent;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_746;
import net.valvivo.foundation.armor.ArmorSet;
import net.valvivo.foundation.armor.ArmorSets;
import net.valvivo.foundation.armor.Wearing;
import net.valvivo.foundation.platform.PlatformHelper;

public final class ArmorSetTooltips {

    private static boolean initialized;

    private ArmorSetTooltips() {
    }

    public static void init() {
        // Repeated calls return here, so the listener is never registered twice.
        if (initialized) {
            return;
        }
        initialized = true;
        // Nothing is added unless the item maps to a set, the platform setting allows set info and
        // the set itself is marked visible in tooltips.
        ClientTooltipEvent.ITEM.register((stack, lines, context, flag) -> ArmorSets.find(stack.method_7909())
                .filter(set -> PlatformHelper.showArmorSetInfo())
                .filter(ArmorSet::isTooltipVisible)
                .ifPresent(set -> append(set, lines)));
    }

    private static void append(ArmorSet set, List<class_2561> lines) {
        class_746 player = class_310.method_1551().field_1724;
        List<List<class_1792>> pieces = set.pieces();
        // With no player loaded, every count and highlight falls back to not worn; with 2 of 4
        // pieces worn the header reads "(2/4)".
        int worn = player == null ? 0 : set.wornPieces(player);
        lines.add(class_2561.method_43473());
        lines.add(class_2561.method_43471(set.nameKey())
                .method_27693(" (" + worn + "/" + pieces.size() + ")")
                .method_27692(class_124.field_1075));
        for (List<class_1792> piece : pieces) {
            // A piece is a list of interchangeable items and counts as worn if any one of them is
            // worn.
            boolean pieceWorn = player != null && Wearing.isWearingAny(player, piece);
            lines.add(class_2561.method_43470("- [")
                    .method_10852(name(piece))
                    .method_27693("]")
                    .method_27692(pieceWorn ? class_124.field_1060 : class_124.field_1080));
        }
        if (set.bonusKey() != null) {
            boolean active = player != null && set.isBonusActive(player);
            lines.add(class_2561.method_43473());
            lines.add(class_2561.method_43471("tooltip.foundation.set_bonus").method_27692(class_124.field_1080));
            lines.add(class_2561.method_43471(set.bonusKey()).method_27692(active ? class_124.field_1077 : class_124.field_1080));
        }
    }

    /**
     * Joins item names with " / ", so a two-item piece reads "A / B"; an empty piece gives an
     * empty label.
     */
    private static class_2561 name(List<class_1792> piece) {
        class_5250 name = class_2561.method_43473();
        for (int i = 0; i < piece.size(); i++) {
            if (i > 0) {
                name.method_27693(" / ");
            }
            name.method_10852(piece.get(i).method_7848());
        }
        return name;
    }
}
