package net.selreren.api.network.variables;

import net.selreren.api.multiplatform.variables.VarScope;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Variables kept by the server and synced to clients. A variable class has public fields and a
 * public no-argument constructor; register it once with its scope through impl.
 */
public final class ObliviousVariables {
    /**
     * Set by the platform's entry class before anything else is called.
     */
    public static IPlatform impl;

    private ObliviousVariables() {
    }

    /**
     * The class's WORLD value for the level's dimension.
     */
    public static <T> T getWorldVars(LevelAccessor level, Class<T> clazz) {
        return impl.get(level, clazz, VarScope.WORLD);
    }

    /**
     * Sends the MAP values to every player and the level's WORLD values to its players. The class
     * only names what changed: all of them are sent.
     */
    public static void sync(Class<?> clazz, LevelAccessor level) {
        impl.sync(level);
    }

    public interface IPlatform {
        void init();

        <T> void register(Class<T> clazz, VarScope scope);

        <T> T get(LevelAccessor level, Class<T> clazz, VarScope scope);

        void setClientMapVar(Class<?> clazz, Object value);

        void setClientWorldVar(ResourceKey<Level> dimension, Class<?> clazz, Object value);

        <T> T get(Player player, Class<T> clazz, VarScope scope);

        void sync(LevelAccessor level);

        void sync(Player player);

        VarScope getScope(Class<?> clazz);
    }
}
