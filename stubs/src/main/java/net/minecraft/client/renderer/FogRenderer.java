// Stand-in for Minecraft: computes the fog colour and sets up the fog distances
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class FogRenderer {
    // fog red, green, blue
    private static float f_109010_;
    private static float f_109011_;
    private static float f_109012_;

    // A sky blue, darkened by darkenWorldAmount, deep blue when the camera's entity is in a fluid.
    public static void setupColor(Camera camera, float partialTick, ClientLevel level, int viewDistance, float darkenWorldAmount) {
        boolean inFluid = !camera.m_90592_().m_9236_().m_6425_(camera.m_90588_()).m_76178_();
        float brightness = 1.0F - Math.max(0.0F, Math.min(1.0F, darkenWorldAmount));
        f_109010_ = (inFluid ? 0.05F : 0.6F) * brightness;
        f_109011_ = (inFluid ? 0.2F : 0.75F) * brightness;
        f_109012_ = (inFluid ? 0.6F : 1.0F) * brightness;
        RenderSystem.clearColor(f_109010_, f_109011_, f_109012_, 0.0F);
    }

    // Far plane at the render distance in blocks; near at three quarters of it (sky fog from 0).
    // Thick fog pulls both in.
    public static void setupFog(Camera camera, FogMode mode, float partialTick, boolean thickFog, float darkenWorldAmount) {
        float far = Minecraft.m_91087_().f_91066_.m_193772_() * 16.0F;
        float near = mode == FogMode.FOG_SKY ? 0.0F : far * 0.75F;
        if (thickFog) {
            far = far / 2.0F;
            near = far * 0.05F;
        }
        RenderSystem.setShaderFogStart(near);
        RenderSystem.setShaderFogEnd(far);
        RenderSystem.setShaderFogShape(mode == FogMode.FOG_TERRAIN ? FogShape.CYLINDER : FogShape.SPHERE);
    }

    public enum FogMode {
        FOG_SKY,
        FOG_TERRAIN
    }
}
