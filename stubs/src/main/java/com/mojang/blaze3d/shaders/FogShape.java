// Stand-in for Minecraft: the shape of the shader fog
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE,
    CYLINDER
}
