/*
 * Holds four entity notification payloads for sprinting, jumping, joining a level and mob
 * spawning, each with public final fields set by its constructor. They share no base below
 * ObliviousEvent, so a listener has to register on each class it wants, unless it registers on
 * ObliviousEvent itself.
 */
package net.selreren.api.multiplatform.event.entity;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Events about entities of any kind. All are notifications.
 */
public final class EntityEvents {
    private EntityEvents() {
    }

    /**
     * Posted on every setSprinting call, before the flag changes.
     */
    public static class EntitySprintEvent extends ObliviousEvent {
        public final LivingEntity entity;
        /**
         * The value being set, not the current state; comparing it with entity.isSprinting() tells
         * a real change from a repeated call.
         */
        public final boolean sprinting;

        public EntitySprintEvent(LivingEntity entity, boolean sprinting) {
            this.entity = entity;
            this.sprinting = sprinting;
        }
    }

    public static class EntityJumpEvent extends ObliviousEvent {
        public final LivingEntity entity;

        public EntityJumpEvent(LivingEntity entity) {
            this.entity = entity;
        }
    }

    public static class EntityJoinLevel extends ObliviousEvent {
        public final Entity entity;
        /**
         * A general Level, unlike MobSpawn, which carries a ServerLevelAccessor.
         */
        public final Level level;

        public EntityJoinLevel(Entity entity, Level level) {
            this.entity = entity;
            this.level = level;
        }
    }

    public static class MobSpawn extends ObliviousEvent {
        public final Mob mob;
        /**
         * Typed as ServerLevelAccessor rather than Level.
         */
        public final ServerLevelAccessor level;

        public MobSpawn(Mob mob, ServerLevelAccessor level) {
            this.mob = mob;
            this.level = level;
        }
    }
}
