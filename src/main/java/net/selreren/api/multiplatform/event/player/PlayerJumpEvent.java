/*
 * Names the jumping player. In the bridge test it follows the entity jump event for the same jump.
 */
package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.entity.player.Player;

/**
 * A player jumps.
 */
public class PlayerJumpEvent extends ObliviousEvent {
    public final Player player;

    public PlayerJumpEvent(Player player) {
        this.player = player;
    }
}
