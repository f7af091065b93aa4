/*
 * Saves a player's level, total experience and progress under their UUID, together with a flag
 * about dropping experience, so the values can be written back later. copyPlayerExperience has to
 * run before restorePlayerExperience. Restoring takes the snapshot out of the cache, and the
 * cleanup methods discard entries that were never restored.
 */
package net.selreren.api.util.player;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

public class PlayerXpUtils {
    /**
     * Concurrent maps let these shared statics be touched from more than one thread.
     */
    private static final Map<UUID, PlayerXpData> xpCache = new ConcurrentHashMap<>();
    private static final Map<UUID, Boolean> preventDropMap = new ConcurrentHashMap<>();

    public static class PlayerXpData {
        public final int level;
        public final int totalXp;
        public final float progress;

        public PlayerXpData(int level, int totalXp, float progress) {
            this.level = level;
            this.totalXp = totalXp;
            this.progress = progress;
        }

        public void applyTo(Player player) {
            player.f_36078_ = level;
            player.f_36079_ = totalXp;
            player.f_36080_ = progress;
        }
    }

    /**
     * A second copy for the same player overwrites the earlier snapshot and flag.
     */
    public static void copyPlayerExperience(Player player, boolean preventDropXp) {
        xpCache.put(player.m_20148_(), new PlayerXpData(
                player.f_36078_,
                player.f_36079_,
                player.f_36080_
        ));
        preventDropMap.put(player.m_20148_(), preventDropXp);
    }

    public static void restorePlayerExperience(Player player) {
        // Removing rather than reading means a second restore finds nothing and leaves the player
        // unchanged.
        PlayerXpData data = xpCache.remove(player.m_20148_());
        if (data != null) {
            data.applyTo(player);
        }
        // The flag is cleared even when no snapshot was stored.
        preventDropMap.remove(player.m_20148_());
    }

    public static PlayerXpData getPlayerXpData(Player player) {
        return xpCache.get(player.m_20148_());
    }

    public static boolean shouldPreventXpDrop(Player player) {
        // Players with no stored flag count as false.
        return preventDropMap.getOrDefault(player.m_20148_(), false);
    }

    public static void cleanupUnrestoredData() {
        xpCache.clear();
        preventDropMap.clear();
    }

    public static void cleanupPlayerData(Player player) {
        xpCache.remove(player.m_20148_());
        preventDropMap.remove(player.m_20148_());
    }
}
