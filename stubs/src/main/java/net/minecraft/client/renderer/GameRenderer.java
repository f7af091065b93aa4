// Stand-in for Minecraft: the game renderer
package net.minecraft.client.renderer;

public class GameRenderer {
}
