// Stand-in for Minecraft: the shape of a nether portal frame
package net.minecraft.world.level.portal;

public class PortalShape {
}
