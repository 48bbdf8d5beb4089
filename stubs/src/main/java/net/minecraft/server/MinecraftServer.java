// Stand-in for Minecraft 1.20.1's MinecraftServer: its worlds by key and the level data they share.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5217;
import net.minecraft.class_5321;

public class MinecraftServer {
    public final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
    public final class_5217 properties = new class_5217();

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }
}
