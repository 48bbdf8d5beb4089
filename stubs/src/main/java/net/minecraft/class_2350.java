// Stand-in for Minecraft 1.20.1's Direction (class_2350) and its Axis (class_2351).
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final class_2382 vector;

    class_2350(int x, int y, int z) {
        this.vector = new class_2382(x, y, z);
    }

    public class_2382 method_10163() {
        return vector;
    }

    public class_2351 method_10166() {
        return vector.method_10263() != 0 ? class_2351.field_11048 : vector.method_10264() != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    /** Clockwise when looking along the axis towards its negative end, as seen from above for Y. */
    public class_2350 method_35833(class_2351 axis) {
        class_2382 turned = vector.method_10259(new class_2382(axis == class_2351.field_11048 ? 1 : 0,
                axis == class_2351.field_11052 ? 1 : 0, axis == class_2351.field_11051 ? 1 : 0));
        for (class_2350 direction : values()) {
            if (direction.vector.equals(turned)) {
                return direction;
            }
        }
        // Reached for a direction along the axis itself, which comes back unchanged; the game
        // throws IllegalStateException there.
        return this;
    }

    public enum class_2351 implements class_3542 {
        field_11048("x"),
        field_11052("y"),
        field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return name;
        }
    }
}
