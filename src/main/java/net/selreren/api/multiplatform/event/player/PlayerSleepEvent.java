/*
 * Event object holding a player and a bed block position, as public final fields set by the
 * constructor.
 */
package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepEvent extends ObliviousEvent {
    public final Player player;
    public final BlockPos bedPos;

    public PlayerSleepEvent(Player player, BlockPos bedPos) {
        this.player = player;
        this.bedPos = bedPos;
    }
}
