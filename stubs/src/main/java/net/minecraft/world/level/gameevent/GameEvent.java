package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's GameEvent: something sculk sensors hear; nothing listens here. */
public class GameEvent {
    public static final Holder<GameEvent> BLOCK_ACTIVATE = register("block_activate");
    public static final Holder<GameEvent> BLOCK_CHANGE = register("block_change");
    public static final Holder<GameEvent> FLUID_PICKUP = register("fluid_pickup");
    public static final Holder<GameEvent> FLUID_PLACE = register("fluid_place");

    /**
     * Unlike Minecraft, events carry no notification radius.
     */
    private static Holder<GameEvent> register(String name) {
        return BuiltInRegistries.GAME_EVENT.wrapAsHolder(Registry.register(BuiltInRegistries.GAME_EVENT, ResourceLocation.withDefaultNamespace(name), new GameEvent()));
    }

    /** Stand-in for GameEvent.Context: who or what caused the event. */
    public record Context(net.minecraft.world.entity.Entity sourceEntity, net.minecraft.world.level.block.state.BlockState affectedState) {
        public static Context of(net.minecraft.world.level.block.state.BlockState state) {
            return new Context(null, state);
        }
    }
}
