package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft's VoxelShape: a block's shape as a union of boxes in block units. */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = boxes;
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    /** The box around every part; an empty shape has none. */
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB bounds = boxes.getFirst();
        for (AABB box : boxes) bounds = new AABB(Math.min(bounds.minX, box.minX), Math.min(bounds.minY, box.minY), Math.min(bounds.minZ, box.minZ),
                Math.max(bounds.maxX, box.maxX), Math.max(bounds.maxY, box.maxY), Math.max(bounds.maxZ, box.maxZ));
        return bounds;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }
}
