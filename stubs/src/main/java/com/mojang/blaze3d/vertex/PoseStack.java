// Stand-in for Minecraft: the matrix stack handed to render callbacks
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
