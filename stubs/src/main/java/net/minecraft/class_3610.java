// Stand-in for Minecraft 1.20.1's FluidState (class_3610): hands ticks on to its fluid.
package net.minecraft;

import java.util.Map;

public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, Map<class_2769<?>, Comparable<?>> entries) {
        super(fluid, entries);
    }

    public boolean method_39360(class_3611 fluid) {
        return owner == fluid;
    }

    public class_2680 method_15759() {
        return owner.method_15790(this);
    }

    public void method_15770(class_1937 world, class_2338 pos) {
        owner.method_15778(world, pos, this);
    }

    public void method_15757(class_1937 world, class_2338 pos, class_5819 random) {
        owner.method_15792(world, pos, this, random);
    }

    public boolean method_15773() {
        return owner.method_15795();
    }
}
