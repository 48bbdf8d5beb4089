// Stand-in for Minecraft 1.20.1's Profiler (class_3695): measures nothing, as the game's dummy profiler.
package net.minecraft;

public class class_3695 {
    public void method_15396(String location) {
    }

    public void method_15407() {
    }
}
