package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** Stand-in for Minecraft's Rotation: quarter turns about the vertical axis. */
public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    public Direction rotate(Direction direction) {
        if (direction.getAxis() == Direction.Axis.Y) return direction;
        return Direction.from2DDataValue(direction.get2DDataValue() + ordinal());
    }
}
