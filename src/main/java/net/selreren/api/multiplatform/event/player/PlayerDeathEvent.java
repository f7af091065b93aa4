/*
 * Carries the dying player and the damage source. Cancelling uses the flag inherited from
 * ObliviousEvent, since this class adds only the two final fields.
 */
package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

/**
 * A player dies. Cancelling it keeps the player alive.
 */
public class PlayerDeathEvent extends ObliviousEvent {
    public final Player player;
    public final DamageSource source;

    public PlayerDeathEvent(Player player, DamageSource source) {
        this.player = player;
        this.source = source;
    }
}
