package net.valvivo.foundation.rarity;

import dev.architectury.event.events.client.ClientTooltipEvent;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.valvivo.foundation.platform.PlatformHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Maps items to their {@link FoundationRarity} and, on the client, recolours item name tooltips. Call {@link #init()}
 * on the client to start applying colours.
 */
public final class FoundationRarities {
    /**
     * Keyed by item, so every stack of an item shares one rarity.
     */
    private static final Map<class_1792, FoundationRarity> RARITIES = new HashMap<>();
    private static boolean initialized;

    private FoundationRarities() {}

    /**
     * Maps an item to a rarity. Register during mod initialization so each item is known before later
     * tooltip lookups.
     */
    public static void register(class_1935 item, FoundationRarity rarity) {
        // Registering the same item again replaces its earlier rarity.
        RARITIES.put(item.method_8389(), rarity);
    }

    /**
     * Returns the mapped rarity, or {@code null} for an unregistered item.
     */
    @Nullable
    public static FoundationRarity get(class_1799 stack) {
        return RARITIES.get(stack.method_7909());
    }

    /**
     * Registers the client tooltip listener, which records the hovered item's rarity for the tooltip frame and
     * recolours the name line when rarity colours are enabled. Later calls are ignored.
     */
    public static void init() {
        // Guards against adding the tooltip listener twice, which would mark and recolour each
        // tooltip twice.
        if (initialized) {
            return;
        }

        initialized = true;
        ClientTooltipEvent.ITEM.register((stack, lines, context, flag) -> {
            FoundationRarity rarity = get(stack);
            // Marked even when rarity is null, so a previous item's rarity never carries over to
            // this tooltip.
            RarityTooltipFrame.mark(rarity, stack);
            // The empty check must come before getFirst, which would throw on an empty list.
            if (rarity != null && !lines.isEmpty() && PlatformHelper.enableRarityColors()) {
                class_2561 name = lines.getFirst();
                // Only the first line (the name) is recoloured.
                lines.set(0, rarity.apply(name));
            }
        });
    }
}
