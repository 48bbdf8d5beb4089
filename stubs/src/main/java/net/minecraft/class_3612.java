// Stand-in for Minecraft 1.20.1's Fluids (class_3612): the empty fluid.
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = class_2378.method_10230(class_7923.field_41173, new class_2960("empty"), new class_3611() {});
}
