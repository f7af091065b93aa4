package net.selreren.api.multiplatform.event.setup;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.server.packs.resources.ReloadableResourceManager;

/**
 * Posted on each client resource reload; listeners register their reload listeners with the
 * manager.
 */
public class RegisterClientReloadListenersEvents extends ObliviousEvent {
    public final ReloadableResourceManager resourceManager;

    public RegisterClientReloadListenersEvents(ReloadableResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }
}
