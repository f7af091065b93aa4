// Stand-in for Minecraft: a zombie (may break doors)
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Keeps a door-breaking flag without adding Minecraft's door-breaking goal.
 */
public class Zombie extends Mob {
    private boolean canBreakDoors;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    // Stub-only.
    public Zombie(Level level) {
        this(EntityType.ZOMBIE, level);
    }

    public void m_34336_(boolean canBreakDoors) {
        this.canBreakDoors = canBreakDoors;
    }

    public boolean canBreakDoors() {
        return canBreakDoors;
    }
}
