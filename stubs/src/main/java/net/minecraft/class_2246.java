// Stand-in for Minecraft 1.20.1's Blocks (class_2246): the few blocks the mod and its example use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().method_26250().method_51371().method_9634());
    public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637());
    public static final class_2248 field_10314 = register("red_wool", class_4970.class_2251.method_9637());
    public static final class_2248 field_10514 = register("blue_wool", class_4970.class_2251.method_9637());

    private static class_2248 register(String id, class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), new class_2248(settings));
    }
}
