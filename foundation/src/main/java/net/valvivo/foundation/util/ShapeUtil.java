package net.valvivo.foundation.util;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Tuple;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Geometry helpers for blocks whose faces are split into sections.
 */
public final class ShapeUtil {
    private ShapeUtil() {
    }

    /**
     * Where the hit lies on the face it struck, as (u, v) from 0 to 1: u from left to right as
     * seen looking at the face, v from bottom to top (top faces: north to south). Empty when
     * the face is one of the unallowed directions, which are given for a block facing north and
     * turned with the block's facing.
     */
    public static Optional<Tuple<Float, Float>> getRelativeHitCoordinatesForBlockFace(BlockHitResult hit, Direction facing, Direction[] unAllowedDirections) {
        Direction face = hit.getDirection();
        for (Direction unAllowed : unAllowedDirections) {
            Direction turned = unAllowed.getAxis().isHorizontal()
                    ? Direction.from2DDataValue(unAllowed.get2DDataValue() + facing.get2DDataValue() - Direction.NORTH.get2DDataValue()) : unAllowed;
            if (turned == face) {
                return Optional.empty();
            }
        }
        BlockPos pos = hit.getBlockPos();
        Vec3 local = hit.getLocation().subtract(new Vec3(pos.getX(), pos.getY(), pos.getZ()));
        double u = switch (face) {
            case NORTH -> 1 - local.x;
            case SOUTH -> local.x;
            case WEST -> local.z;
            case EAST -> 1 - local.z;
            default -> local.x;
        };
        double v = face.getAxis().isHorizontal() ? local.y : local.z;
        return Optional.of(new Tuple<>((float) Math.clamp(u, 0.0, 1.0), (float) Math.clamp(v, 0.0, 1.0)));
    }
}
