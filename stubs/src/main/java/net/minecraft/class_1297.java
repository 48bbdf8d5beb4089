// Stand-in for Minecraft 1.20.1's Entity (class_1297): a type, a world, a bounding box, alive until killed.
package net.minecraft;

public abstract class class_1297 {
    private final class_1937 world;
    private boolean removed;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
    }

    public abstract class_238 method_5829();

    public class_1937 method_37908() {
        return world;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_5768() {
        removed = true;
        world.entities.remove(this);
    }
}
