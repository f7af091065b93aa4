/*
 * Holds the boss bar notification payloads, all built on BossBarEvent so that every one carries
 * the bar's UUID. EventDispatcher delivers subclass events to superclass listeners, so a listener
 * registered on BossBarEvent receives every event here, including BossBarClientUpdate.
 * BossBarCreated carries a bar's full starting state, while each change event carries only the bar
 * id and the one property that changed. Listeners can rebuild a bar's state by keying their own
 * records on bossId.
 */
package net.selreren.api.multiplatform.event.boss;

import java.util.UUID;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

/**
 * Events about boss bars, each naming its bar by the bar's UUID. All are notifications: nothing
 * is read back from them.
 */
public final class BossBarEvents {
    private BossBarEvents() {
    }

    /**
     * Base of every boss bar event.
     */
    public static class BossBarEvent extends ObliviousEvent {
        /**
         * The only value shared by every bar event, so it is the key for matching a bar's create,
         * change and remove events.
         */
        public final UUID bossId;

        public BossBarEvent(UUID bossId) {
            this.bossId = bossId;
        }
    }

    public static class BossBarCreated extends BossBarEvent {
        public final Component name;
        public final BossEvent.BossBarColor color;
        public final BossEvent.BossBarOverlay overlay;
        public final float progress;
        public final boolean visible;

        /**
         * Carries name, color, overlay, progress and visibility together; later events report
         * these one at a time.
         */
        public BossBarCreated(UUID bossId, Component name, BossEvent.BossBarColor color,
                              BossEvent.BossBarOverlay overlay, float progress, boolean visible) {
            super(bossId);
            this.name = name;
            this.color = color;
            this.overlay = overlay;
            this.progress = progress;
            this.visible = visible;
        }
    }

    /**
     * Carries only the id; listeners that track bars by bossId drop their entry here.
     */
    public static class BossBarRemoved extends BossBarEvent {
        public BossBarRemoved(UUID bossId) {
            super(bossId);
        }
    }

    public static class BossBarNameChanged extends BossBarEvent {
        public final Component name;

        public BossBarNameChanged(UUID bossId, Component name) {
            super(bossId);
            this.name = name;
        }
    }

    public static class BossBarProgressChanged extends BossBarEvent {
        public final float progress;

        public BossBarProgressChanged(UUID bossId, float progress) {
            super(bossId);
            this.progress = progress;
        }
    }

    public static class BossBarColorChanged extends BossBarEvent {
        public final BossEvent.BossBarColor color;

        public BossBarColorChanged(UUID bossId, BossEvent.BossBarColor color) {
            super(bossId);
            this.color = color;
        }
    }

    public static class BossBarOverlayChanged extends BossBarEvent {
        public final BossEvent.BossBarOverlay overlay;

        public BossBarOverlayChanged(UUID bossId, BossEvent.BossBarOverlay overlay) {
            super(bossId);
            this.overlay = overlay;
        }
    }

    public static class BossBarVisibilityChanged extends BossBarEvent {
        public final boolean visible;

        public BossBarVisibilityChanged(UUID bossId, boolean visible) {
            super(bossId);
            this.visible = visible;
        }
    }

    /**
     * Both player events carry a ServerPlayer, so these two are tied to server-side player
     * objects.
     */
    public static class BossBarPlayerAdded extends BossBarEvent {
        public final ServerPlayer player;

        public BossBarPlayerAdded(UUID bossId, ServerPlayer player) {
            super(bossId);
            this.player = player;
        }
    }

    public static class BossBarPlayerRemoved extends BossBarEvent {
        public final ServerPlayer player;

        public BossBarPlayerRemoved(UUID bossId, ServerPlayer player) {
            super(bossId);
            this.player = player;
        }
    }

    /**
     * The darken-screen, boss-music and world-fog events each carry a single boolean flag.
     * BossBarCreated carries none of these three flags.
     */
    public static class BossBarDarkenScreenChanged extends BossBarEvent {
        public final boolean darkenScreen;

        public BossBarDarkenScreenChanged(UUID bossId, boolean darkenScreen) {
            super(bossId);
            this.darkenScreen = darkenScreen;
        }
    }

    public static class BossBarPlayBossMusicChanged extends BossBarEvent {
        public final boolean playBossMusic;

        public BossBarPlayBossMusicChanged(UUID bossId, boolean playBossMusic) {
            super(bossId);
            this.playBossMusic = playBossMusic;
        }
    }

    public static class BossBarCreateWorldFogChanged extends BossBarEvent {
        public final boolean createWorldFog;

        public BossBarCreateWorldFogChanged(UUID bossId, boolean createWorldFog) {
            super(bossId);
            this.createWorldFog = createWorldFog;
        }
    }

    /**
     * Posted on the client each time a bar's progress is drawn, with the bar's current state.
     */
    public static class BossBarClientUpdate extends BossBarEvent {
        public final Component name;
        public final float progress;
        public final BossEvent.BossBarColor color;
        public final BossEvent.BossBarOverlay overlay;

        public BossBarClientUpdate(UUID bossId, Component name, float progress,
                                   BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
            super(bossId);
            this.name = name;
            this.progress = progress;
            this.color = color;
            this.overlay = overlay;
        }
    }
}
