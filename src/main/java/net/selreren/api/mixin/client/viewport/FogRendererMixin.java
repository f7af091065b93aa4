/*
 * Lets listeners adjust client fog. After vanilla computes the fog colour, a ComputeFogColor event
 * may replace the three static colour components. Before vanilla fog setup, a RenderFog event can
 * supply its own near and far distances and shape. The colour hook writes the results back into
 * the shadowed statics and re-clears the screen with them.
 */
package net.selreren.api.mixin.client.viewport;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.client.render.level.ViewportEvents;
import net.selreren.api.util.fog.FogUtils;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.world.level.material.FogType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FogRenderer.class)
public class FogRendererMixin {

    /**
     * Shadowed static colour components, passed to the event and read back in red, green, blue
     * order.
     */
    @Shadow private static float f_109010_;
    @Shadow private static float f_109011_;
    @Shadow private static float f_109012_;

    @Inject(method = "setupColor", at = @At("RETURN"))
    private static void afterSetupColor(Camera camera, float partialTick, ClientLevel clientLevel, int viewDistance, float darkenWorldAmount, CallbackInfo ci) {
        ViewportEvents.ComputeFogColor event = new ViewportEvents.ComputeFogColor(camera, partialTick, f_109010_, f_109011_, f_109012_);
        EventDispatcher.post(event);

        // Writing back after posting lets listener changes replace this frame's colour; with no
        // changes the same values are stored again.
        f_109010_ = event.getRed();
        f_109011_ = event.getGreen();
        f_109012_ = event.getBlue();

        // The clear colour is reset with the final values and alpha 0, so the cleared background
        // matches the adjusted fog colour.
        RenderSystem.clearColor(f_109010_, f_109011_, f_109012_, 0.0F);
    }

    @Inject(method = "setupFog", at = @At(value = "HEAD"), cancellable = true)
    private static void onSetupFog(Camera camera, FogRenderer.FogMode fogMode, float partialTick, boolean thickFog, float darkenWorldAmount, CallbackInfo ci) {

        FogType fogType = FogUtils.getFogType(camera);
        // planes[0] and planes[1] become the event's starting near and far distances.
        float[] planes = FogUtils.computeDefaultFogPlanes(camera, Minecraft.m_91087_().f_91066_.m_193772_());

        FogShape shape = RenderSystem.getShaderFogShape();

        ViewportEvents.RenderFog event = new ViewportEvents.RenderFog(fogMode, fogType, camera, partialTick, planes[0], planes[1], shape);
        EventDispatcher.post(event);

        // A cancelled event applies its own fog settings instead of the vanilla setup
        if (event.isCancelled()) {
            RenderSystem.setShaderFogStart(event.getNearPlaneDistance());
            RenderSystem.setShaderFogEnd(event.getFarPlaneDistance());
            RenderSystem.setShaderFogShape(event.getFogShape());
            // Cancelling skips vanilla setupFog entirely; when the event is not cancelled, vanilla
            // runs and any distances or shape a listener set are discarded.
            ci.cancel();
        }
    }
}
