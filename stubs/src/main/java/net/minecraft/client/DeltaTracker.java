package net.minecraft.client;

/** Stand-in for Minecraft's DeltaTracker: how far the frame is between two ticks. */
@FunctionalInterface
public interface DeltaTracker {
    DeltaTracker ONE = ignored -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
