// Stand-in for Minecraft 1.20.1's WorldProperties (class_5217): the level data that a server's worlds share.
package net.minecraft;

public class class_5217 {
}
