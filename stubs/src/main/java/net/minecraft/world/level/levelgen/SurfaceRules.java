package net.minecraft.world.level.levelgen;

/** Stand-in for Minecraft's SurfaceRules: only the type of a rule set. */
public final class SurfaceRules {
    private SurfaceRules() {
    }

    /** Stand-in for SurfaceRules.RuleSource: the surface rules of a dimension. */
    public interface RuleSource {
    }
}
