// Stand-in for Minecraft: the drawing context handed to HUD callbacks
package net.minecraft.client.gui;

public class GuiGraphics {
}
