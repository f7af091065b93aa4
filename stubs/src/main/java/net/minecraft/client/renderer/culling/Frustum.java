// Stand-in for Minecraft: the view frustum
package net.minecraft.client.renderer.culling;

public class Frustum {
}
