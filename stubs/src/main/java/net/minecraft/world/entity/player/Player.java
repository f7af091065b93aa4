// Stand-in for Minecraft: a player (experience fields; never a spectator)
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;

    public Player(Level level, UUID uuid) {
        super(EntityType.PLAYER, level);
        setUUID(uuid);
    }

    /**
     * Always false in this stub, unlike Minecraft, where a player in spectator mode is a
     * spectator.
     */
    public boolean m_5833_() {
        return false;
    }
}
