/*
 * Pairs a player with the container menu being opened, both fixed when the event is built.
 */
package net.selreren.api.multiplatform.event.player;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * A player opens a container menu.
 */
public class PlayerOpenMenuEvent extends ObliviousEvent {
    public final Player player;
    /**
     * The menu is typed as the abstract container, so a listener checks its concrete class itself.
     */
    public final AbstractContainerMenu menu;

    public PlayerOpenMenuEvent(Player player, AbstractContainerMenu menu) {
        this.player = player;
        this.menu = menu;
    }
}
