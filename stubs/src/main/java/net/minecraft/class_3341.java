// Stand-in for Minecraft 1.20.1's BlockBox (class_3341): bounds inclusive on every axis.
package net.minecraft;

/**
 * The game's BlockBox reorders inverted bounds when it is built, but this record keeps them, so
 * such a box contains no position.
 */
public record class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public int method_35415() {
        return minX;
    }

    public int method_35416() {
        return minY;
    }

    public int method_35417() {
        return minZ;
    }

    public int method_35418() {
        return maxX;
    }

    public int method_35419() {
        return maxY;
    }

    public int method_35420() {
        return maxZ;
    }

    public boolean method_14662(class_2382 v) {
        return v.method_10263() >= minX && v.method_10263() <= maxX && v.method_10264() >= minY && v.method_10264() <= maxY
                && v.method_10260() >= minZ && v.method_10260() <= maxZ;
    }
}
