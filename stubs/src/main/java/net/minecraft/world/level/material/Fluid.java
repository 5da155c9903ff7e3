package net.minecraft.world.level.material;

/** Stand-in for Minecraft's Fluid: a fluid type; its full state is a source of amount 8. */
public class Fluid {
    public FluidState defaultFluidState() {
        return new FluidState(this, this == Fluids.EMPTY ? 0 : 8);
    }
}
