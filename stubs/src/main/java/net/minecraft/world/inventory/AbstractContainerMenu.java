// Stand-in for Minecraft: a container menu opened by a player
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
