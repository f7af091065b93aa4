/*
 * Carries one player's item use at three moments, each a nested subclass. All three share the
 * player, stack, hand and a duration; the duration is the only value that can change after
 * construction. Finish adds the stack the use produced.
 */
package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A player starts, stops or finishes using an item; posted after the living entity's event.
 * Notification only: nothing is read back.
 */
public class PlayerUseItemEvent extends ObliviousEvent {
    public final Player player;
    public final ItemStack item;
    public final InteractionHand hand;
    /**
     * Mutable, unlike the other fields. In the bridge test a Start arrives with the duration a
     * living-entity listener already set, 40 rather than 72000.
     */
    private int duration;

    public PlayerUseItemEvent(Player player, ItemStack item, int duration, InteractionHand hand) {
        this.player = player;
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
     * Start and Stop add nothing to the base class; they exist so a listener can register for a
     * single moment by its class.
     */
    public static class Start extends PlayerUseItemEvent {
        public Start(Player player, ItemStack item, int duration, InteractionHand hand) {
            super(player, item, duration, hand);
        }
    }

    public static class Stop extends PlayerUseItemEvent {
        public Stop(Player player, ItemStack item, int duration, InteractionHand hand) {
            super(player, item, duration, hand);
        }
    }

    public static class Finish extends PlayerUseItemEvent {
        /**
         * The stack the finished use produced; item is still the stack that was used.
         */
        public final ItemStack result;

        public Finish(Player player, ItemStack item, int duration, InteractionHand hand, ItemStack result) {
            super(player, item, duration, hand);
            this.result = result;
        }
    }
}
