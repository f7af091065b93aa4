package net.selreren.api.multiplatform.event.boss;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

/**
 * Events about boss entities themselves.
 */
public final class BossEvents {
    private BossEvents() {
    }

    /**
     * phase is the new phase's toString text.
     */
    public static class BossPhaseChanged extends ObliviousEvent {
        public final EnderDragon dragon;
        public final String phase;

        public BossPhaseChanged(EnderDragon dragon, String phase) {
            this.dragon = dragon;
            this.phase = phase;
        }
    }
}
