package net.selreren.api.multiplatform.event;

/**
 * Base of every event posted through EventDispatcher. Any listener may cancel it; what
 * cancelling does is up to the code that posted it.
 */
public class ObliviousEvent {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
