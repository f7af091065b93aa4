/*
 * Carries the rendering context of one level render stage to event listeners: the stage, level
 * renderer, pose stack, projection matrix, render tick, partial tick, camera and frustum, all
 * fixed at construction and returned as-is by the getters. The nested Stage class holds the named
 * stage constants and a static map from render type to stage, which fromRenderType reads.
 * RegisterStageEvent forwards to Stage.register so listeners can create further stages under the
 * same duplicate check on render types.
 */
package net.selreren.api.multiplatform.event.client.render.level;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class RenderLevelStageEvents extends ObliviousEvent {
    private final Stage stage;
    private final LevelRenderer levelRenderer;
    private final PoseStack poseStack;
    private final Matrix4f projectionMatrix;
    private final int renderTick;
    private final float partialTick;
    private final Camera camera;
    private final Frustum frustum;

    public RenderLevelStageEvents(
            Stage stage,
            LevelRenderer levelRenderer,
            PoseStack poseStack,
            Matrix4f projectionMatrix,
            int renderTick,
            float partialTick,
            Camera camera,
            Frustum frustum
    ) {
        this.stage = stage;
        this.levelRenderer = levelRenderer;
        this.poseStack = poseStack;
        this.projectionMatrix = projectionMatrix;
        this.renderTick = renderTick;
        this.partialTick = partialTick;
        this.camera = camera;
        this.frustum = frustum;
    }

    public Stage getStage() {
        return stage;
    }

    public LevelRenderer getLevelRenderer() {
        return levelRenderer;
    }

    /**
     * Returns the stored stack, not a copy, so any push, pop or transform a listener applies acts
     * on the same object the event was built with.
     */
    public PoseStack getPoseStack() {
        return poseStack;
    }

    public Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public int getRenderTick() {
        return renderTick;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public Camera getCamera() {
        return camera;
    }

    public Frustum getFrustum() {
        return frustum;
    }

    /**
     * Enum-like class representing different render stages.
     */
    public static class Stage {
        /**
         * Must stay above the stage constants: static fields initialize in textual order, so the
         * map has to exist before the first register call during class initialization; placed
         * below them, register would throw NullPointerException.
         */
        private static final Map<RenderType, Stage> RENDER_TYPE_STAGES = new HashMap<>();
        private final String name;

        private Stage(String name) {
            this.name = name;
        }

        /**
         * Always builds a new Stage named by the location's string form. Only a non-null render
         * type is recorded, and putIfAbsent rejects a second stage for a type already mapped; for
         * example, registering another stage with the type used by AFTER_SOLID_BLOCKS throws.
         * Stage names are never checked for uniqueness.
         */
        private static Stage register(ResourceLocation name, RenderType renderType) {
            Stage s = new Stage(name.toString());
            if (renderType != null && RENDER_TYPE_STAGES.putIfAbsent(renderType, s) != null) {
                throw new IllegalArgumentException("Already registered Stage for that renderstage: " + renderType);
            }
            return s;
        }

        private static Stage register(String name, RenderType renderType) {
            // A name without a namespace gets Minecraft's default namespace, so the constants'
            // toString includes that namespace rather than the bare name.
            return register(new ResourceLocation(name), renderType);
        }

        /**
         * Returns null for any render type not in the map; stages created with a null render type
         * can never be found here.
         */
        public static Stage fromRenderType(RenderType rt) {
            return RENDER_TYPE_STAGES.get(rt);
        }

        /**
         * Each constant given a render type becomes the lookup result for that type; the rest are
         * reachable only through the constant itself.
         */
        public static final Stage AFTER_SKY = register("after_sky", null);
        public static final Stage AFTER_SOLID_BLOCKS = register("after_solid_blocks", RenderType.m_110451_());
        public static final Stage AFTER_CUTOUT_MIPPED_BLOCKS = register("after_cutout_mipped_blocks", RenderType.m_110457_());
        public static final Stage AFTER_CUTOUT_BLOCKS = register("after_cutout_blocks", RenderType.m_110463_());
        public static final Stage AFTER_ENTITIES = register("after_entities", null);
        public static final Stage AFTER_BLOCK_ENTITIES = register("after_block_entities", null);
        public static final Stage AFTER_TRANSLUCENT_BLOCKS = register("after_translucent_blocks", RenderType.m_110466_());
        public static final Stage AFTER_TRIPWIRE_BLOCKS = register("after_tripwire_blocks", RenderType.m_110503_());
        public static final Stage AFTER_PARTICLES = register("after_particles", null);
        public static final Stage AFTER_WEATHER = register("after_weather", null);
        public static final Stage AFTER_LEVEL = register("after_level", null);

        @Override
        public String toString() {
            return this.name;
        }
    }

    public static class RegisterStageEvent extends ObliviousEvent {
        public Stage register(ResourceLocation name, RenderType renderType) {
            return Stage.register(name, renderType);
        }
    }
}
