// Stand-in for Minecraft: keeps the ender dragon's current phase
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

/**
 * Only stores the phase, starting at HOVERING.
 */
public class EnderDragonPhaseManager {
    private final EnderDragon f_31409_;
    private EnderDragonPhase<?> currentPhase = EnderDragonPhase.HOVERING;

    public EnderDragonPhaseManager(EnderDragon dragon) {
        this.f_31409_ = dragon;
    }

    public void setPhase(EnderDragonPhase<?> phase) {
        this.currentPhase = phase;
    }

}
