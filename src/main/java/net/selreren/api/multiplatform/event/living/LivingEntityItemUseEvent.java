/*
 * Models the three phases of item use as subclasses of one base that holds the entity, item and
 * hand as final fields and the duration as a writable value. A listener on the base class receives
 * Start, Stop and Finish alike, because EventDispatcher also delivers events to superclass
 * listeners. Finish adds the resulting stack.
 */
package net.selreren.api.multiplatform.event.living;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * A living entity starts, stops or finishes using an item. On Start, cancelling or leaving a
 * duration of zero or less stops the use.
 */
public class LivingEntityItemUseEvent extends ObliviousEvent {
    public final LivingEntity entity;
    public final ItemStack item;
    public final InteractionHand hand;
    /**
     * Writable on all three phases, starting from the value the poster passes in; listeners run in
     * order, so the last setDuration wins.
     */
    private int duration;

    public LivingEntityItemUseEvent(LivingEntity entity, ItemStack item, int duration, InteractionHand hand) {
        this.entity = entity;
        this.item = item;
        this.duration = duration;
        this.hand = hand;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Start, Stop and Finish are siblings, so a listener on one phase never receives the others.
     */
    public static class Start extends LivingEntityItemUseEvent {
        public Start(LivingEntity entity, ItemStack item, int duration, InteractionHand hand) {
            super(entity, item, duration, hand);
        }
    }

    public static class Stop extends LivingEntityItemUseEvent {
        public Stop(LivingEntity entity, ItemStack item, int duration, InteractionHand hand) {
            super(entity, item, duration, hand);
        }
    }

    public static class Finish extends LivingEntityItemUseEvent {
        /**
         * A separate final field from item, so listeners can see both the stack that was used and
         * the stack the use produced.
         */
        public final ItemStack result;

        public Finish(LivingEntity entity, ItemStack item, int duration, InteractionHand hand, ItemStack result) {
            super(entity, item, duration, hand);
            this.result = result;
        }
    }
}
