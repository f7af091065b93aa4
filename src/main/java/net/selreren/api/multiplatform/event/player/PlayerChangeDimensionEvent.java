/*
 * Event object holding a player and the key of the destination dimension, as public final fields
 * set once by the constructor.
 */
package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerChangeDimensionEvent extends ObliviousEvent {
    public final Player player;
    public final ResourceKey<Level> toDimension;

    public PlayerChangeDimensionEvent(Player player, ResourceKey<Level> toDimension) {
        this.player = player;
        this.toDimension = toDimension;
    }
}
