// Stand-in for Minecraft: the height maps of a chunk
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES,
        MOTION_BLOCKING,
        WORLD_SURFACE
    }
}
