// Stand-in for Minecraft's ClientPlayerEntity: only whether one is in a world.
package net.minecraft;

public class class_746 {}
