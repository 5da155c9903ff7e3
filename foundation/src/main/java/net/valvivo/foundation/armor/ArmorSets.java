package net.valvivo.foundation.armor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.Item;

/**
 * The armour sets other mods register. Register during mod initialization.
 */
public final class ArmorSets {
    private static final List<ArmorSet> SETS = new ArrayList<>();

    private ArmorSets() {
    }

    public static ArmorSet register(ArmorSet set) {
        SETS.add(set);
        return set;
    }

    /**
     * The first registered set that has the item as one of its pieces.
     */
    public static Optional<ArmorSet> find(Item item) {
        return SETS.stream().filter(set -> set.pieces().stream().anyMatch(piece -> piece.contains(item))).findFirst();
    }
}
