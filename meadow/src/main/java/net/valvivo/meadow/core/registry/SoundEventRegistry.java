/*
 * Queues the mod's sound events on a deferred register. register builds each one with an id equal
 * to its registry name, and init hands the register to the game.
 */
package net.valvivo.meadow.core.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.valvivo.meadow.Meadow;

/**
 * meadow's sounds.
 */
public final class SoundEventRegistry {
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Meadow.MOD_ID, Registries.SOUND_EVENT);

    public static final RegistrySupplier<SoundEvent> CLICK_CAMERA = register("click_camera");
    public static final RegistrySupplier<SoundEvent> FONDUE_STIRRING = register("fondue_stirring");

    private SoundEventRegistry() {
    }

    private static RegistrySupplier<SoundEvent> register(String name) {
        // A variable-range event is heard farther at higher playback volume. Its id comes from
        // Meadow.identifier with the same name as its registry entry.
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(Meadow.identifier(name)));
    }

    public static void init() {
        SOUNDS.register();
    }
}
