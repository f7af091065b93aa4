// Stand-in for Minecraft: the player on this client
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientLevel f_108545_;

    public LocalPlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
        this.f_108545_ = level;
    }
}
