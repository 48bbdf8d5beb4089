// Stand-in for Minecraft 1.20.1's AbstractBlock (class_4970) and its Settings (class_2251).
package net.minecraft;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    public static class class_2251 {
        boolean air;
        boolean replaceable;
        boolean collidable = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_26250() {
            air = true;
            return this;
        }

        public class_2251 method_51371() {
            replaceable = true;
            return this;
        }

        /**
         * Only clears collidable here; the game's noCollision also marks the block as not opaque.
         */
        public class_2251 method_9634() {
            collidable = false;
            return this;
        }
    }
}
