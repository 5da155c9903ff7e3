package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

/** Stand-in for Minecraft's Direction: the six faces, their steps, axes and turns. */
public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public Axis getAxis() {
        return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z;
    }

    /** Horizontal index: south 0, west 1, north 2, east 3. */
    public int get2DDataValue() {
        return switch (this) {
            case SOUTH -> 0;
            case WEST -> 1;
            case NORTH -> 2;
            case EAST -> 3;
            default -> -1;
        };
    }

    public static Direction from2DDataValue(int value) {
        // Negative values wrap by floor modulus, so -1 gives EAST; Minecraft's absolute remainder
        // gives WEST.
        return List.of(SOUTH, WEST, NORTH, EAST).get(Math.floorMod(value, 4));
    }

    public float toYRot() {
        // Vertical faces give -90 here; Minecraft masks the index with 3 and gives 270.
        return get2DDataValue() * 90.0F;
    }

    public static Direction fromYRot(double yRot) {
        return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5));
    }

    /**
     * UP and DOWN give SOUTH here, and NORTH counter-clockwise, where Minecraft throws.
     */
    public Direction getClockWise() {
        return from2DDataValue(get2DDataValue() + 1);
    }

    public Direction getCounterClockWise() {
        return from2DDataValue(get2DDataValue() + 3);
    }

    public String getName() {
        return name().toLowerCase();
    }

    @Override
    public String getSerializedName() {
        return getName();
    }

    /** Stand-in for Direction.Axis. */
    public enum Axis {
        X,
        Y,
        Z;

        public boolean isHorizontal() {
            return this != Y;
        }
    }

    /** Stand-in for Direction.Plane: the horizontal directions. */
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        private static final List<Direction> FACES = List.of(NORTH, EAST, SOUTH, WEST);

        public Direction getRandomDirection(RandomSource random) {
            return FACES.get(random.nextInt(FACES.size()));
        }

        @Override
        public Iterator<Direction> iterator() {
            return FACES.iterator();
        }
    }
}
