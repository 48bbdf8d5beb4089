// Stand-in for Minecraft 1.20.1's VoxelShapes (class_259).
package net.minecraft;

public class class_259 {
    private static final class_265 EMPTY = new class_265(null);

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Bounds given in the wrong order are swapped by the box; the game throws
        // IllegalArgumentException.
        return new class_265(new class_238(minX, minY, minZ, maxX, maxY, maxZ));
    }
}
