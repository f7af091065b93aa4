// Stand-in for Minecraft: the render state (clear colour and shader fog)
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.shaders.FogShape;

/**
 * clearColor only records the colour for getClearColor; the real RenderSystem sends it to OpenGL.
 */
public class RenderSystem {
    private static final float[] clearColor = new float[4];
    private static float shaderFogStart;
    private static float shaderFogEnd;
    private static FogShape shaderFogShape = FogShape.SPHERE;

    public static void clearColor(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
    }

    // {red, green, blue, alpha} of the last clearColor call.
    public static float[] getClearColor() {
        return clearColor.clone();
    }

    public static void setShaderFogStart(float start) {
        shaderFogStart = start;
    }

    public static float getShaderFogStart() {
        return shaderFogStart;
    }

    public static void setShaderFogEnd(float end) {
        shaderFogEnd = end;
    }

    public static float getShaderFogEnd() {
        return shaderFogEnd;
    }

    public static void setShaderFogShape(FogShape shape) {
        shaderFogShape = shape;
    }

    public static FogShape getShaderFogShape() {
        return shaderFogShape;
    }
}
