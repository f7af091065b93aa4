/*
 * Holds the payloads for a living entity's tick, damage, drops, experience drop, death and
 * healing, each filled by its constructor. LivingHurt and LivingHeal carry a writable float
 * amount, and LivingExperienceDrop carries a writable int. These three give listeners values to
 * change, and the rest are read-only apart from the cancelled flag every event inherits. All six
 * extend ObliviousEvent directly, so each has to be registered for separately.
 */
package net.selreren.api.multiplatform.event.living;

import java.util.List;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Events about one living entity. Values with setters are read back by the code that posted them.
 */
public final class LivingEvents {
    private LivingEvents() {
    }

    public static class LivingTick extends ObliviousEvent {
        public final LivingEntity entity;

        public LivingTick(LivingEntity entity) {
            this.entity = entity;
        }
    }

    /**
     * Cancelling it stops the damage.
     */
    public static class LivingHurt extends ObliviousEvent {
        public final LivingEntity entity;
        public final DamageSource source;
        /**
         * Starts as the incoming damage; listeners can scale or replace it.
         */
        private float amount;

        public LivingHurt(LivingEntity entity, DamageSource source, float amount) {
            this.entity = entity;
            this.source = source;
            this.amount = amount;
        }

        public float getAmount() {
            return amount;
        }

        /**
         * Listeners share one object, so changes stack: if one listener halves 8 to 4 and the next
         * adds 1, the amount read back is 5.
         */
        public void setAmount(float amount) {
            this.amount = amount;
        }
    }

    /**
     * The list is a copy; changing it does not change the drops.
     */
    public static class LivingDrops extends ObliviousEvent {
        public final LivingEntity entity;
        /**
         * Final reference to a list of ItemEntity objects.
         */
        public final List<ItemEntity> drops;

        public LivingDrops(LivingEntity entity, List<ItemEntity> drops) {
            this.entity = entity;
            this.drops = drops;
        }
    }

    public static class LivingExperienceDrop extends ObliviousEvent {
        public final LivingEntity entity;
        /**
         * Final and read-only; listeners see who attacked but cannot change it.
         */
        public final Player attackingPlayer;
        /**
         * Writable count starting from the poster's value; for example, doubling 5 gives 10, and a
         * later listener reads 10.
         */
        private int droppedExperience;

        public LivingExperienceDrop(LivingEntity entity, Player attackingPlayer, int droppedExperience) {
            this.entity = entity;
            this.attackingPlayer = attackingPlayer;
            this.droppedExperience = droppedExperience;
        }

        public int getDroppedExperience() {
            return droppedExperience;
        }

        public void setDroppedExperience(int droppedExperience) {
            this.droppedExperience = droppedExperience;
        }
    }

    /**
     * Cancelling it keeps the entity alive.
     */
    public static class LivingDeath extends ObliviousEvent {
        public final LivingEntity entity;
        /**
         * The source of the fatal damage, matching the source field of LivingHurt.
         */
        public final DamageSource source;

        public LivingDeath(LivingEntity entity, DamageSource source) {
            this.entity = entity;
            this.source = source;
        }
    }

    public static class LivingHeal extends ObliviousEvent {
        public final LivingEntity entity;
        /**
         * The heal amount, with the same listener-by-listener update as LivingHurt's damage
         * amount.
         */
        private float amount;

        public LivingHeal(LivingEntity entity, float amount) {
            this.entity = entity;
            this.amount = amount;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }
    }
}
