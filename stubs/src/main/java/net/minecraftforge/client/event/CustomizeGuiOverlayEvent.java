// Stand-in for Forge: posted while the client draws parts of the HUD.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraftforge.eventbus.api.Event;

public class CustomizeGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;

    public CustomizeGuiOverlayEvent(GuiGraphics guiGraphics) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    /**
     * Lacks the position and increment that the Forge event carries, so listeners here cannot move
     * the next bar.
     */
    public static class BossEventProgress extends CustomizeGuiOverlayEvent {
        private final LerpingBossEvent bossEvent;

        public BossEventProgress(GuiGraphics guiGraphics, LerpingBossEvent bossEvent) {
            super(guiGraphics);
            this.bossEvent = bossEvent;
        }

        public LerpingBossEvent getBossEvent() {
            return bossEvent;
        }
    }
}
