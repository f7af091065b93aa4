/*
 * Backs the variable API on Forge, keyed by each registered class's full name. register records a
 * no-arg constructor and a scope for each class, plus either a capability (PLAYER_LIFETIME) or a
 * saved-data id (MAP and WORLD). The get methods then resolve a value by scope: SavedWrapper
 * entries on a server level, the client maps on a client level, a fresh instance for
 * PLAYER_SESSION, or the player's capability otherwise. The sync methods serialize values with
 * ReflectionNBTHandler and send them through ModMessages. The runtime events class reads the
 * package-private maps directly, so a class must be registered before any get, sync or player
 * creation that involves it.
 */
package net.selreren.api.forge.network.variables;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.selreren.api.multiplatform.variables.VarScope;
import net.selreren.api.network.ModMessages;
import net.selreren.api.network.variables.ObliviousVariables;
import net.selreren.api.network.variables.ReflectionNBTHandler;
import net.selreren.api.network.variables.packets.PlayerVariablesSyncPacket;
import net.selreren.api.network.variables.packets.SavedDataSyncPacket;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class ForgeObliviousVariables implements ObliviousVariables.IPlatform {
    /**
     * Saved-data id by class name; filled only for MAP and WORLD classes, and its keys drive
     * sync(LevelAccessor).
     */
    final Map<String, String> globalIds = new HashMap<>();
    /**
     * Capability by class name, only for PLAYER_LIFETIME classes; the runtime events attach, copy
     * and sync one provider per entry.
     */
    final Map<String, Capability<?>> playerCaps = new HashMap<>();
    /**
     * Filled for every registered class; each supplier calls the no-arg constructor reflectively
     * and wraps any failure in a RuntimeException.
     */
    final Map<String, Supplier<?>> constructors = new HashMap<>();
    
    private final Map<String, VarScope> scopeMap = new HashMap<>();

    /**
     * One client-side MAP value per class name, replaced whenever a sync sets it.
     */
    private final Map<String, Object> clientMapVars = new HashMap<>();
    /**
     * Client-side WORLD values, held first by dimension key and then by class name.
     */
    private final Map<ResourceKey<Level>, Map<String, Object>> clientWorldVars = new HashMap<>();

    /**
     * The token class name is built from the variable class, so com.example.Foo needs
     * com.example.generated.FooToken with a no-arg constructor. Any lookup or instantiation error
     * becomes an IllegalStateException, which makes register throw for that class.
     */
    @SuppressWarnings("unchecked")
    private static <T> Capability<T> getCapabilityFromGeneratedToken(Class<T> clazz) {
        try {
            // Classe Token générée dans le sous-paquet "generated"
            Class<?> tokenClass = Class.forName(clazz.getPackageName() + ".generated." + clazz.getSimpleName() + "Token");
            CapabilityToken<T> token = (CapabilityToken<T>) tokenClass.getDeclaredConstructor().newInstance();
            return CapabilityManager.get(token);
        } catch (Exception e) {
            throw new IllegalStateException("CapabilityToken not found or instantiation failed for: " + clazz.getName(), e);
        }
    }

    /**
     * A static String DATA_NAME that is non-empty wins after lowercasing. Otherwise the class name
     * is used, so com.example.MyVars becomes com_example_myvars. A missing field falls back
     * silently; other reflection errors are printed before falling back.
     */
    private static String resolveDataName(Class<?> clazz) {
        try {
            // 1, on essaie de récupérer le champ DATA_NAME
            Field field = clazz.getDeclaredField("DATA_NAME");
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                field.setAccessible(true);
                String val = (String) field.get(null);
                if (val != null && !val.isEmpty()) return val.toLowerCase(Locale.ROOT);
            }
        } catch (NoSuchFieldException ignored) {
            // Normal, nous allons utiliser le fallback
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2, on lui redonne sa syntaxe de base
        return clazz.getName().replace('.', '_').toLowerCase(Locale.ROOT);
    }

    /**
     * The level whose saved data keeps a value: the overworld for MAP, which is one value per save.
     */
    private static ServerLevel dataLevel(ServerLevel level, VarScope scope) {
        return scope == VarScope.MAP ? level.m_7654_().m_129783_() : level;
    }

    /**
     * Nothing to prepare here; every map is filled lazily by register.
     */
    @Override public void init() {}

    @Override
    public <T> void register(Class<T> clazz, VarScope scope) {
        String name = clazz.getName();
        // Registering the same class again replaces its supplier and scope.
        constructors.put(name, () -> {
            try { return clazz.getDeclaredConstructor().newInstance(); }
            catch (Exception e) { throw new RuntimeException(e); }
        });

        scopeMap.put(name, scope);

        // PLAYER_SESSION gets no branch, so only its constructor and scope are stored.
        switch (scope) {
            case PLAYER_LIFETIME -> {
                Capability<T> cap = getCapabilityFromGeneratedToken(clazz);
                playerCaps.put(name, cap);
            }
            case MAP, WORLD -> {
                globalIds.put(name, resolveDataName(clazz)); 
            }
        }
    }

    @Override
    public <T> T get(LevelAccessor level, Class<T> clazz, VarScope scope) {
        String name = clazz.getName();
        // Null for classes that are not MAP or WORLD; it is used only in the saved-data branch.
        String id = globalIds.get(name);

        if (scope == VarScope.MAP || scope == VarScope.WORLD) {
            if (level instanceof ServerLevel server) {
                // The first lambda builds an instance and loads the stored tag into it, and the
                // second creates an empty one when no entry exists yet. m_77762_ is then called on
                // every server-side read.
                var wrapper = dataLevel(server, scope).m_8895_().m_164861_(tag -> {
                    T inst = (T) constructors.get(name).get();
                    SavedWrapper sw = new SavedWrapper(inst, clazz);
                    sw.loadFromTag(tag); return sw;
                }, () -> new SavedWrapper(constructors.get(name).get(), clazz), id);
                wrapper.m_77762_();
                return (T) wrapper.get();
            } else if (level instanceof Level clientLevel) {
                return switch (scope) {
                    case MAP -> (T) clientMapVars.computeIfAbsent(name, k -> constructors.get(k).get());
                    case WORLD -> (T) clientWorldVars
                        .computeIfAbsent(clientLevel.m_46472_(), dim -> new HashMap<>())
                        .computeIfAbsent(name, k -> constructors.get(k).get());
                    default -> throw new IllegalArgumentException("Invalid scope");
                };
            }
        }

        // A new instance is returned on every call, so nothing written to it survives to the next
        // get.
        if (scope == VarScope.PLAYER_SESSION) {
            return (T) constructors.get(name).get();
        }

        // PlayerVar via capability
        Capability<T> cap = (Capability<T>) playerCaps.get(name);
        return ((Player) level).getCapability(cap).orElseThrow(() -> new IllegalStateException("Missing cap: " + clazz));
    }

    @Override
    public void setClientMapVar(Class<?> clazz, Object value) {
        // This replaces the stored object, so references taken from an earlier get keep the old
        // value.
        clientMapVars.put(clazz.getName(), value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setClientWorldVar(ResourceKey<Level> dimension, Class<?> clazz, Object value) {
        // The per-dimension map is created on the first value received for that dimension.
        clientWorldVars
            .computeIfAbsent(dimension, dim -> new HashMap<>())
            .put(clazz.getName(), value);
    }

    @Override
    public <T> T get(Player player, Class<T> clazz, VarScope scope) {
        String name = clazz.getName();
        // When m_5776_() is true, MAP and WORLD come from the client maps as in the level-based
        // get; other scopes continue below.
        if (player.m_9236_().m_5776_()) {
            if (scope == VarScope.MAP) {
                return (T) clientMapVars.computeIfAbsent(name, k -> constructors.get(k).get());
            }
            else if (scope == VarScope.WORLD) {
                return (T) clientWorldVars
                    .computeIfAbsent(player.m_9236_().m_46472_(), dim -> new HashMap<>())
                    .computeIfAbsent(name, k -> constructors.get(k).get());
            }
        }

        if (scope == VarScope.PLAYER_SESSION) {
            return (T) constructors.get(name).get();
        }
        
        // PLAYER_LIFETIME is read from the capability attached to this player.
        Capability<T> cap = (Capability<T>) playerCaps.get(name);
        return player.getCapability(cap).orElseThrow(() -> new IllegalStateException("Missing cap: " + clazz));
    }

    /**
     * Only a ServerLevel does anything. Each MAP value is sent to every player, each WORLD value to
     * the players of this level; a failure for one class is logged and the loop continues.
     */
    @Override
    public void sync(LevelAccessor level) {
        if (level instanceof ServerLevel server) {
            // Each class is resolved from its stored name, so one class that fails to load is
            // logged without stopping the others.
            for (String name : globalIds.keySet()) {
                try {
                    Class<?> clazz = Class.forName(name);
                    VarScope scope = scopeMap.get(name);
                    
                    // Seules les variables MAP et WORLD sont synchronisées ici
                    if (scope != VarScope.MAP && scope != VarScope.WORLD) continue;

                    String id = globalIds.get(name);
                    
                    // This lookup only loads an existing entry, so its result is null-checked
                    // before m_77762_ is called.
                    var wrapper = dataLevel(server, scope).m_8895_().m_164858_(tag -> {
                        Object inst = constructors.get(name).get();
                        SavedWrapper sw = new SavedWrapper(inst, clazz);
                        sw.loadFromTag(tag); 
                        return sw;
                    }, id);
                    
                    if (wrapper != null) wrapper.m_77762_();

                    // The tag is taken through get, which creates the entry if it is missing, so a
                    // class with nothing stored still sends its default state.
                    CompoundTag tag = ReflectionNBTHandler.save(get(server, clazz, scope));
                    SavedDataSyncPacket packet = new SavedDataSyncPacket(clazz, tag);
                    if (scope == VarScope.MAP) ModMessages.sendToAll(packet);
                    else server.m_6907_().forEach(player -> ModMessages.sendToPlayer(player, packet));
                } catch (Exception e) {
                    System.err.println("[ObliviousVariables] Sync failed for " + name);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void sync(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Each PLAYER_LIFETIME class goes to its owner as a separate packet; a
            // non-ServerPlayer argument sends nothing.
            for (String name : playerCaps.keySet()) {
                try {
                    Class<?> clazz = Class.forName(name);
                    CompoundTag tag = ReflectionNBTHandler.save(get(player, clazz, VarScope.PLAYER_LIFETIME));
                    ModMessages.sendToPlayer(serverPlayer, new PlayerVariablesSyncPacket(clazz, tag));
                } catch (Exception e) {
                    System.err.println("[ObliviousVariables] Player sync failed for " + name);
                    e.printStackTrace();
                }
            }
        }
    }
    
    @Override
    public VarScope getScope(Class<?> clazz) {
        // Null for a class that was never registered.
        return scopeMap.get(clazz.getName());
    }

    /**
     * One provider per player and class. The value is built lazily on first capability or NBT
     * access, and data.orElse resolves it, so saving creates it if needed. The provider answers
     * only for its own capability, compared by identity.
     */
    static class PlayerCapProvider<T> implements ICapabilitySerializable<CompoundTag> {
        private final Capability<T> cap;
        private final LazyOptional<T> data;

        public PlayerCapProvider(Class<?> clazz, Capability<T> cap, Supplier<?> constructor) {
            this.cap = cap;
            this.data = LazyOptional.of(() -> {
                return (T) constructor.get();
            });
        }

        @NotNull
        @Override
        public <U> LazyOptional<U> getCapability(@NotNull Capability<U> cap, Direction side) {
            return cap == this.cap ? data.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return ReflectionNBTHandler.save(data.orElse(null));
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            ReflectionNBTHandler.load(data.orElse(null), tag);
        }
    }

    /**
     * Adapts any registered object to saved data; save ignores the incoming tag and returns a
     * fresh tag produced from the wrapped object.
     */
    public class SavedWrapper extends SavedData {
        private final Object data;
        private final Class<?> clazz;

        public SavedWrapper(Object obj, Class<?> clazz) {
            this.data = obj; this.clazz = clazz;
        }

        public Object get() { return data; }

        @Override
        public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
            return ReflectionNBTHandler.save(data);
        }

        /**
         * Loads fields into the wrapped object in place, so the instance handed out by get stays
         * the same one.
         */
        public void loadFromTag(CompoundTag tag) {
            ReflectionNBTHandler.load(data, tag);
        }
    }
}
