package net.minecraft.world.entity.ai.navigation;

/** Stand-in for Minecraft's PathNavigation: where a mob is walking; here it only stops. */
public class PathNavigation {
    private boolean done = true;

    public void stop() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }
}
