// Stand-in for Minecraft 1.20.1's WorldAccess (class_1936).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    boolean method_22352(class_2338 pos, boolean drop);

    class_6756<class_3611> method_8405();

    /**
     * In the game this has a default body that schedules the tick through the fluid tick
     * scheduler, but here each world must supply it.
     */
    void method_39281(class_2338 pos, class_3611 fluid, int delay);

    void method_8408(class_2338 pos, class_2248 block);

    class_5217 method_8401();

    MinecraftServer method_8503();

    boolean method_8649(class_1297 entity);
}
