// Stand-in for Minecraft: the client's reloadable resource manager
package net.minecraft.server.packs.resources;

public class ReloadableResourceManager implements ResourceManager {
}
