/*
 * Names the attacking player and the entity it hits, both fixed when the event is built.
 */
package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * A player attacks an entity. Notification only.
 */
public class PlayerAttackEvent extends ObliviousEvent {
    public final Player player;
    /**
     * The target is any entity, not only a living one.
     */
    public final Entity target;

    public PlayerAttackEvent(Player player, Entity target) {
        this.player = player;
        this.target = target;
    }
}
