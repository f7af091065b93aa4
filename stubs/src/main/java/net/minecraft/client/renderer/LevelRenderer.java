// Stand-in for Minecraft: the level renderer
package net.minecraft.client.renderer;

public class LevelRenderer {
}
