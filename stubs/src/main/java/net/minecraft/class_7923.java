// Stand-in for Minecraft 1.20.1's Registries (class_7923).
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_3611> field_41173 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    // loads the game's own blocks and fluids into the registries
    private static final Object[] VANILLA = {class_2246.field_10124, class_3612.field_15906};
}
