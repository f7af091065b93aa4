// Stand-in for Minecraft: the ender dragon, with its phase manager
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;
import net.minecraft.world.level.Level;

/**
 * Creates its phase manager at construction; otherwise a plain mob.
 */
public class EnderDragon extends Mob {
    private final EnderDragonPhaseManager phaseManager;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        this.phaseManager = new EnderDragonPhaseManager(this);
    }

    // Stub-only.
    public EnderDragonPhaseManager getPhaseManager() {
        return phaseManager;
    }
}
