// Stand-in for Minecraft 1.20.1's BlockState (class_2680): answers from its block's settings.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    public class_2248 method_26204() {
        return owner;
    }

    public boolean method_27852(class_2248 block) {
        return owner == block;
    }

    public boolean method_26215() {
        return owner.settings.air;
    }

    public boolean method_45474() {
        return owner.settings.replaceable;
    }

    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
        // Ignores side, position and shape; the game tests the block's shape on that side.
        return owner.settings.collidable && !owner.settings.replaceable;
    }

    public class_3610 method_26227() {
        return owner.method_9545(this);
    }

    public void method_26182(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        owner.method_9615(this, world, pos, oldState, notify);
    }

    public void method_26181(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        owner.method_9612(this, world, pos, sourceBlock, sourcePos, notify);
    }
}
