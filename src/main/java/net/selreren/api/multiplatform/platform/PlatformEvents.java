package net.selreren.api.multiplatform.platform;

/**
 * What each platform does to feed its own events into EventDispatcher.
 */
public final class PlatformEvents {
    private PlatformEvents() {
    }

    public interface IPlatformEvents {
        /**
         * Events of both sides.
         */
        void registerCommonEvents();

        /**
         * Events only the client has.
         */
        void registerClientEvents();

        /**
         * Events only a dedicated server has.
         */
        void registerServerEvents();
    }
}
