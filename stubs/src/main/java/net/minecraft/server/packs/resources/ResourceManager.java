// Stand-in for Minecraft: a source of resources
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
