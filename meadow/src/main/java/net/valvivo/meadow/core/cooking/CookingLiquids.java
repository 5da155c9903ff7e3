package net.valvivo.meadow.core.cooking;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4309;
import net.valvivo.meadow.Meadow;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Loaded cooking-pot liquids ({@code data/<namespace>/meadow/cooking_liquid/*.json}).
 */
public final class CookingLiquids extends class_4309 {

    /** Maximum fill of the pot, in liquid units. */
    public static final int CAPACITY = 4;

    /** Id of the water liquid. */
    public static final class_2960 WATER = Meadow.identifier("water");

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().create();

    public static final CookingLiquids INSTANCE = new CookingLiquids();

    /**
     * The map is empty until the first reload, so get returns null and findFill returns empty.
     */
    private Map<class_2960, CookingLiquid> liquids = Map.of();

    private CookingLiquids() {
        super(GSON, "meadow/cooking_liquid");
    }

    @Override
    protected void apply(Map<class_2960, JsonElement> entries, class_3300 resourceManager, class_3695 profiler) {
        Map<class_2960, CookingLiquid> loaded = new LinkedHashMap<>();
        // A failed entry is logged. If the codec still yields a partial result, that result is
        // stored.
        entries.forEach((id, json) ->
                CookingLiquid.CODEC.parse(JsonOps.INSTANCE, json)
                        .resultOrPartial(error -> LOGGER.warn("[{}] Skipping cooking liquid '{}': {}", "meadow", id, error))
                        .ifPresent(liquid -> loaded.put(id, liquid)));
        // The map is built completely and then swapped in as an unmodifiable view that keeps the
        // load order, so readers never see a half-filled map and findFill's order is stable.
        liquids = Collections.unmodifiableMap(loaded);
    }

    /** Translation component for a liquid id, {@code liquid.<namespace>.<path>}. */
    public static class_2561 name(class_2960 id) {
        return class_2561.method_43471("liquid." + id.method_12836() + "." + id.method_12832());
    }

    /** Translation component describing how much of which liquid. */
    public static class_2561 describe(class_2960 id, int amount) {
        return class_2561.method_43469("hud.meadow.cooking_pot.liquid_amount", name(id), amount);
    }

    @Nullable
    public static CookingLiquid get(class_2960 id) {
        // This returns null for ids that were not loaded or were skipped during parsing.
        return INSTANCE.liquids.get(id);
    }

    /** Finds the first loaded liquid with a fill matching {@code stack}. */
    public static Optional<Map.Entry<class_2960, CookingLiquid.Fill>> findFill(class_1799 stack) {
        // Liquids are checked in the map's iteration order, and the first one with a matching fill
        // wins.
        for (Map.Entry<class_2960, CookingLiquid> entry : INSTANCE.liquids.entrySet()) {
            Optional<CookingLiquid.Fill> fill = entry.getValue().fillFor(stack);
            if (fill.isPresent()) {
                return Optional.of(Map.entry(entry.getKey(), fill.get()));
            }
        }
        return Optional.empty();
    }
}
