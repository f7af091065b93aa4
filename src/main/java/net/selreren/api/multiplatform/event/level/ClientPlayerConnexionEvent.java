package net.selreren.api.multiplatform.event.level;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Posted on the client when its player logs in to or out of a level.
 */
public class ClientPlayerConnexionEvent extends ObliviousEvent {
    public final ClientLevel level;

    public ClientPlayerConnexionEvent(ClientLevel level) {
        this.level = level;
    }

    public static class LoggedIn extends ClientPlayerConnexionEvent {
        public LoggedIn(ClientLevel level) {
            super(level);
        }
    }

    public static class LoggedOut extends ClientPlayerConnexionEvent {
        public LoggedOut(ClientLevel level) {
            super(level);
        }
    }
}
