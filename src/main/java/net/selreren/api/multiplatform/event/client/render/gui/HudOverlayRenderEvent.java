/*
 * Gives listeners the GuiGraphics used for the HUD and names the element just drawn, so a listener
 * can draw onto the same graphics and choose which element to react to.
 */
package net.selreren.api.multiplatform.event.client.render.gui;

import net.selreren.api.client.HudElement;
import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Posted after a HUD element has been drawn.
 */
public class HudOverlayRenderEvent extends ObliviousEvent {
    public final GuiGraphics guiGraphics;
    /**
     * Listeners compare this against HudElement constants; overlays outside the list arrive as
     * UNKNOWN.
     */
    public final HudElement element;

    public HudOverlayRenderEvent(GuiGraphics guiGraphics, HudElement element) {
        this.guiGraphics = guiGraphics;
        this.element = element;
    }
}
