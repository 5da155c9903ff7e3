package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft's FluidState: a fluid and how much of it (8 is a source). */
public record FluidState(Fluid getType, int getAmount) {
    public boolean isEmpty() {
        return getType == Fluids.EMPTY;
    }

    public boolean isSource() {
        return !isEmpty() && getAmount == 8;
    }

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.FLUID.wrapAsHolder(getType).is(tag);
    }
}
