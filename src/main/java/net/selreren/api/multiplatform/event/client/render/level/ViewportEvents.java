/*
 * Holds the client view events for camera angles, field of view, fog color and fog setup. Each one
 * carries read-only context as final fields, namely the camera plus a partial tick and sometimes
 * the renderer or fog mode. It also carries private values, first set by the poster, that
 * listeners change through setters. Listeners run one after another on the same object, so each
 * sees changes made by those before it, and the poster reads whatever value is left once post
 * returns.
 */
package net.selreren.api.multiplatform.event.client.render.level;

import com.mojang.blaze3d.shaders.FogShape;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.level.material.FogType;

/**
 * Events posted while the client sets up the view. The values with setters are read back by the
 * code that posted the event.
 */
public final class ViewportEvents {
    private ViewportEvents() {
    }

    public static class ComputeCameraAngles extends ObliviousEvent {
        public final GameRenderer renderer;
        public final Camera camera;
        /**
         * A double here and in ComputeFov, but a float in ComputeFogColor and RenderFog.
         */
        public final double partialTick;
        /**
         * Start as the angles the poster computed, so a listener that does nothing leaves the view
         * as it was.
         */
        private float yaw;
        private float pitch;
        private float roll;

        public ComputeCameraAngles(GameRenderer renderer, Camera camera, double partialTick,
                                   float yaw, float pitch, float roll) {
            this.renderer = renderer;
            this.camera = camera;
            this.partialTick = partialTick;
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() {
            return yaw;
        }

        /**
         * A later listener's call replaces an earlier one; for example, if one sets yaw to 90 and
         * the next to 45, the poster reads 45.
         */
        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }

        public float getRoll() {
            return roll;
        }

        public void setRoll(float roll) {
            this.roll = roll;
        }
    }

    public static class ComputeFov extends ObliviousEvent {
        public final GameRenderer renderer;
        public final Camera camera;
        public final double partialTick;
        /**
         * A final flag set by the poster; listeners can read it but cannot change it.
         */
        public final boolean usedConfiguredFov;
        /**
         * Only this value is writable; renderer, camera and partialTick are context.
         */
        private double fov;

        public ComputeFov(GameRenderer renderer, Camera camera, double partialTick, double fov,
                          boolean usedConfiguredFov) {
            this.renderer = renderer;
            this.camera = camera;
            this.partialTick = partialTick;
            this.fov = fov;
            this.usedConfiguredFov = usedConfiguredFov;
        }

        public double getFOV() {
            return fov;
        }

        /**
         * Same last-writer rule as the angles: the value left after post returns is the one the
         * poster reads.
         */
        public void setFOV(double fov) {
            this.fov = fov;
        }
    }

    public static class ComputeFogColor extends ObliviousEvent {
        public final Camera camera;
        public final float partialTick;
        /**
         * Each channel is set on its own, so a listener may change one channel and leave the other
         * two as the poster gave them.
         */
        private float red;
        private float green;
        private float blue;

        public ComputeFogColor(Camera camera, float partialTick, float red, float green, float blue) {
            this.camera = camera;
            this.partialTick = partialTick;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() {
            return red;
        }

        public void setRed(float red) {
            this.red = red;
        }

        public float getGreen() {
            return green;
        }

        public void setGreen(float green) {
            this.green = green;
        }

        public float getBlue() {
            return blue;
        }

        public void setBlue(float blue) {
            this.blue = blue;
        }
    }

    /**
     * Cancelling it replaces the fog setup with this event's distances and shape.
     */
    public static class RenderFog extends ObliviousEvent {
        /**
         * mode, type, camera and partialTick are final and describe which fog is being set up.
         */
        public final FogRenderer.FogMode mode;
        public final FogType type;
        public final Camera camera;
        public final float partialTick;
        /**
         * These three start as the poster's values, so a listener that cancels without calling any
         * setter hands the original distances and shape straight back.
         */
        private float nearPlaneDistance;
        private float farPlaneDistance;
        private FogShape fogShape;

        public RenderFog(FogRenderer.FogMode mode, FogType type, Camera camera, float partialTick,
                         float nearPlaneDistance, float farPlaneDistance, FogShape fogShape) {
            this.mode = mode;
            this.type = type;
            this.camera = camera;
            this.partialTick = partialTick;
            this.nearPlaneDistance = nearPlaneDistance;
            this.farPlaneDistance = farPlaneDistance;
            this.fogShape = fogShape;
        }

        public float getNearPlaneDistance() {
            return nearPlaneDistance;
        }

        public void setNearPlaneDistance(float nearPlaneDistance) {
            this.nearPlaneDistance = nearPlaneDistance;
        }

        public float getFarPlaneDistance() {
            return farPlaneDistance;
        }

        public void setFarPlaneDistance(float farPlaneDistance) {
            this.farPlaneDistance = farPlaneDistance;
        }

        public FogShape getFogShape() {
            return fogShape;
        }

        public void setFogShape(FogShape fogShape) {
            this.fogShape = fogShape;
        }
    }
}
