// Stand-in for Minecraft 1.20.1's Fluid (class_3611). What it does unless overridden is what the empty fluid does.
package net.minecraft;

import java.util.Optional;

public abstract class class_3611 {
    protected final class_2689<class_3611, class_3610> field_15905;
    private class_3610 defaultState;

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        method_15775(builder);
        field_15905 = builder.build(class_3610::new);
        method_15781(field_15905.method_11664());
    }

    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
    }

    public class_2689<class_3611, class_3610> method_15783() {
        return field_15905;
    }

    protected final void method_15781(class_3610 state) {
        defaultState = state;
    }

    public final class_3610 method_15785() {
        return defaultState;
    }

    protected boolean method_15795() {
        return false;
    }

    protected void method_15792(class_1937 world, class_2338 pos, class_3610 state, class_5819 random) {
    }

    protected void method_15778(class_1937 world, class_2338 pos, class_3610 state) {
    }

    /**
     * Gives null in this stub, where the game's empty fluid gives the air item.
     */
    public class_1792 method_15774() {
        return null;
    }

    public Optional<class_3414> method_32359() {
        return Optional.empty();
    }

    protected boolean method_15777(class_3610 state, class_1922 world, class_2338 pos, class_3611 fluid, class_2350 direction) {
        return true;
    }

    protected class_243 method_15782(class_1922 world, class_2338 pos, class_3610 state) {
        return class_243.field_1353;
    }

    public int method_15789(class_4538 world) {
        return 0;
    }

    protected float method_15784() {
        return 0;
    }

    public float method_15788(class_3610 state, class_1922 world, class_2338 pos) {
        return 0;
    }

    public float method_20784(class_3610 state) {
        return 0;
    }

    protected class_2680 method_15790(class_3610 state) {
        return class_2246.field_10124.method_9564();
    }

    public boolean method_15793(class_3610 state) {
        return false;
    }

    public int method_15779(class_3610 state) {
        return 0;
    }

    public class_265 method_17775(class_3610 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }
}
