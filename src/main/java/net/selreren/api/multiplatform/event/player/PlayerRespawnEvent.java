package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.entity.player.Player;

/**
 * Posted on the server when a player respawns; player is the new player entity.
 */
public class PlayerRespawnEvent extends ObliviousEvent {
    public final Player player;

    public PlayerRespawnEvent(Player player) {
        this.player = player;
    }
}
