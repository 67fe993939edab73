// Stand-in for Minecraft's Direction: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public enum Direction {
    DOWN(1, -1, "down", Axis.Y, 0, -1, 0),
    UP(0, -1, "up", Axis.Y, 0, 1, 0),
    NORTH(3, 2, "north", Axis.Z, 0, 0, -1),
    SOUTH(2, 0, "south", Axis.Z, 0, 0, 1),
    WEST(5, 1, "west", Axis.X, -1, 0, 0),
    EAST(4, 3, "east", Axis.X, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int opposite, data2d;
    private final String name;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int opposite, int data2d, String name, Axis axis, int sx, int sy, int sz) {
        this.opposite = opposite; this.data2d = data2d; this.name = name; this.axis = axis;
        this.normal = new Vec3i(sx, sy, sz);
    }

    public Direction m_122424_() { return values()[opposite]; }
    public static Direction from2DDataValue(int i) { return BY_2D[Math.floorMod(i, 4)]; }
    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5)); }
    public Axis getAxis() { return axis; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public String getName() { return name; }
    @Override public String toString() { return name; }

    public Direction getClockWise() {
        if (axis == Axis.Y) throw new IllegalStateException("No clockwise of " + this);
        return from2DDataValue(data2d + 1);
    }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // Because this starts below every dot product, the zero vector gives DOWN, the first
        // value; Minecraft starts at Float.MIN_VALUE, a tiny positive number, so it returns NORTH
        // there.
        double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }

    public enum Axis implements Predicate<Direction> {
        X, Y, Z;
        public boolean test(Direction d) { return d != null && d.getAxis() == this; }
        public String getName() { return name().toLowerCase(); }
        @Override public String toString() { return getName(); }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
        private final List<Direction> faces;
        Plane(Direction... faces) { this.faces = List.of(faces); }
        public boolean test(Direction d) { return faces.contains(d); }
        public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
