package net.selreren.api.multiplatform.event.client;

import net.selreren.api.multiplatform.event.ObliviousEvent;

/**
 * Posted once when the client sets up, before RenderLevelStageEvents.RegisterStageEvent.
 */
public class ClientSetupEvent extends ObliviousEvent {
}
