package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.entity.player.Player;

/**
 * Posted on every setSprinting call of a player, after the entity's own sprint event.
 */
public class PlayerSprintEvent extends ObliviousEvent {
    public final Player player;
    public final boolean sprinting;

    public PlayerSprintEvent(Player player, boolean sprinting) {
        this.player = player;
        this.sprinting = sprinting;
    }
}
