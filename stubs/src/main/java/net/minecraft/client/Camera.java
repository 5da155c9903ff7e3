package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Camera: where the client's view is drawn from each frame. */
public class Camera {
    private boolean detached;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;

    /** First person: the entity's eyes and look. */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        // Detached views still sit at the eyes here; Minecraft's camera moves back from the entity
        // in third person.
        this.detached = detached;
        setRotation(entity.getYRot(), entity.getXRot());
        setPosition(entity.getEyePosition());
    }

    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    protected void setPosition(Vec3 position) {
        this.position = position;
    }

    public Vec3 getPosition() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public boolean isDetached() {
        return detached;
    }
}
