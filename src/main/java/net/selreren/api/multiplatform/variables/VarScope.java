package net.selreren.api.multiplatform.variables;

/**
 * Where a registered variable class keeps its values.
 */
public enum VarScope {
    /**
     * One value per player, saved with the player and copied to the new player on respawn.
     */
    PLAYER_LIFETIME,
    /**
     * A fresh value on every read; nothing is kept.
     */
    PLAYER_SESSION,
    /**
     * One value per save, kept with the level's saved data.
     */
    MAP,
    /**
     * One value per dimension, kept with that level's saved data.
     */
    WORLD
}
