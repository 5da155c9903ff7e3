package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's LookControl: where a mob wants to look. */
public class LookControl {
    private Vec3 wanted;

    public void setLookAt(Vec3 target) {
        wanted = target;
    }

    public Vec3 getWanted() {
        return wanted;
    }
}
