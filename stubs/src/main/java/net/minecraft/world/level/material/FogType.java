// Stand-in for Minecraft: what kind of fog surrounds the camera
package net.minecraft.world.level.material;

public enum FogType {
    NONE,
    WATER,
    LAVA,
    POWDER_SNOW
}
