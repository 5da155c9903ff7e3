package net.minecraft.util.profiling;

/** Stand-in for Minecraft's ProfilerFiller: timing sections; nothing is timed here. */
public interface ProfilerFiller {
    ProfilerFiller INACTIVE = new ProfilerFiller() {
    };
}
