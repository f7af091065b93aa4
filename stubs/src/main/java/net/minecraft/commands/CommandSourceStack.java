// Stand-in for Minecraft: the source of a command
package net.minecraft.commands;

public class CommandSourceStack {
}
