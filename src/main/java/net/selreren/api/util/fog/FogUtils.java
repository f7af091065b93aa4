/*
 * Client-side helpers for fog and view. They pick a fog type from what surrounds the camera,
 * compute default and blended fog planes, scale the field of view when scoped, and push an event's
 * fog values into the render system. The methods keep no state and do not call each other, so each
 * can be used alone.
 */
package net.selreren.api.util.fog;

import com.mojang.blaze3d.systems.RenderSystem;

import net.selreren.api.multiplatform.event.client.render.level.ViewportEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.FogType;

public class FogUtils {

    /**
     * Lava at the camera position gives LAVA, as does a burning entity; any other non-empty fluid
     * gives WATER.
     */
    public static FogType getFogType(Camera camera) {
        FluidState fluidState = camera.m_90592_().m_9236_().m_6425_(camera.m_90588_());
        // This block test runs first, so a match returns LAVA ahead of the fluid and entity
        // checks.
        if (camera.m_90592_().m_9236_().m_8055_(camera.m_90588_()).m_60713_(Blocks.f_49991_)) {
            return FogType.LAVA;
        }
        if (!fluidState.m_76178_()) {
            return FogType.WATER;
        }

        if (camera.m_90592_().m_6060_()) {
            return FogType.LAVA;
        }

        return FogType.NONE;
    }

    public static float[] computeDefaultFogPlanes(Camera camera, float renderDistance) {
        float near = 0.0F;
        // Near stays at zero and far grows linearly; for example, a render distance of 12 gives
        // planes 0 and 48.
        float far = renderDistance * 4.0F;
        return new float[]{near, far};
    }

    public static boolean isInCustomFogBlock(ClientLevel level, Camera camera) {
        return level.m_8055_(camera.m_90588_()).m_60713_(Blocks.f_49990_);
    }

    public static double computeZoomFov(double originalFov, boolean isScoped) {
        // Scoped views shrink to 30 percent, so 70 becomes 21; otherwise the value passes through
        // unchanged.
        return isScoped ? originalFov * 0.3 : originalFov;
    }

    public static void applyFogSettings(ViewportEvents.RenderFog event) {
        // Copies whatever the event holds at call time, so any handler changes must already be
        // made.
        RenderSystem.setShaderFogStart(event.getNearPlaneDistance());
        RenderSystem.setShaderFogEnd(event.getFarPlaneDistance());
        RenderSystem.setShaderFogShape(event.getFogShape());
    }

    public static float interpolateFogFactor(float current, float target, float speed) {
        return Mth.m_14179_(speed, current, target);
    }

    public static float[] computeInterpolatedPlanes(float factor, float vanillaNear, float vanillaFar) {
        // One factor drives both planes, pairing base 0 with the vanilla near value and base 4
        // with the vanilla far value.
        float near = Mth.m_14179_(factor, 0.0F, vanillaNear);
        float far = Mth.m_14179_(factor, 4.0F, vanillaFar);
        return new float[]{near, far};
    }
}
