/*
 * Forge event listeners that keep per-player variables attached, carried over and sent to clients.
 * Every Player entity gets one capability provider per PLAYER_LIFETIME class, and onClone copies
 * those values onto the replacement entity. Login, respawn and dimension change each call
 * syncAllVarsToPlayer, which sends every capability value and every MAP and WORLD value readable
 * from the player's level. Every handler casts ObliviousVariables.impl to ForgeObliviousVariables
 * and reads its maps directly.
 */
package net.selreren.api.forge.network.variables;

import java.util.Map;

import net.selreren.api.multiplatform.variables.VarScope;
import net.selreren.api.network.ModMessages;
import net.selreren.api.network.variables.ObliviousVariables;
import net.selreren.api.network.variables.ReflectionNBTHandler;
import net.selreren.api.network.variables.packets.PlayerVariablesSyncPacket;
import net.selreren.api.network.variables.packets.SavedDataSyncPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "oblivious_core", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeObliviousVariablesRuntimeEvents {

    /**
     * Players only get capabilities for classes already registered when the entity is created. The
     * key is obliviouscore plus the lowercased full class name, with '/' for a nested class's '$'.
     */
    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // The cast throws ClassCastException if another implementation is installed.
            ForgeObliviousVariables impl = (ForgeObliviousVariables) ObliviousVariables.impl;

            for (Map.Entry<String, Capability<?>> entry : impl.playerCaps.entrySet()) {
                String name = entry.getKey();
                try {
                    Class<?> clazz = Class.forName(name);

                    @SuppressWarnings("unchecked")
                    Capability<Object> cap = (Capability<Object>) entry.getValue();
                    
                    // For example, com.example.Outer$Inner gets the key
                    // obliviouscore:com.example.outer/inner.
                    event.addCapability(
                        new ResourceLocation("obliviouscore", clazz.getName().toLowerCase().replace('$', '/')), 
                        new ForgeObliviousVariables.PlayerCapProvider<>(clazz, cap, impl.constructors.get(name))
                    );
                } catch (ClassNotFoundException e) {
                    // A class that cannot be loaded is skipped; providers for the other classes
                    // are still attached.
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) throws ClassNotFoundException {
        // Only server-side players are handled, because sending needs a ServerPlayer.
        if (event.getEntity() instanceof ServerPlayer player) {
            ForgeObliviousVariables impl = (ForgeObliviousVariables) ObliviousVariables.impl;
            syncAllVarsToPlayer(player, impl);
        }
    }

    @SuppressWarnings("unchecked")
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) throws ClassNotFoundException {
        // Resends the values after respawn, including those onClone copied onto the new entity.
        if (event.getEntity() instanceof ServerPlayer player) {
            ForgeObliviousVariables impl = (ForgeObliviousVariables) ObliviousVariables.impl;
            syncAllVarsToPlayer(player, impl);
        }
    }

    @SuppressWarnings("unchecked")
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) throws ClassNotFoundException {
        // On login the client has none of the values yet, so everything registered is sent.
        if (event.getEntity() instanceof ServerPlayer player) {
            ForgeObliviousVariables impl = (ForgeObliviousVariables) ObliviousVariables.impl;
            syncAllVarsToPlayer(player, impl);
        }
    }

    /**
     * Fires both after death and when returning from the End. Values are copied through an NBT
     * round trip, so the new player gets its own object; if either player lacks the capability
     * nothing is copied. A dead original's capabilities are revived for the copy.
     */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        ForgeObliviousVariables impl = (ForgeObliviousVariables) ObliviousVariables.impl;
        event.getOriginal().reviveCaps();
        for (Map.Entry<String, Capability<?>> entry : impl.playerCaps.entrySet()) {
            try {
                 @SuppressWarnings("unused")
                 Class<?> clazz = Class.forName(entry.getKey());
                @SuppressWarnings("unchecked")
                Capability<Object> cap = (Capability<Object>) entry.getValue();
                event.getOriginal().getCapability(cap).ifPresent(oldData -> {
                    event.getEntity().getCapability(cap).ifPresent(newData -> {
                        // The save-then-load round trip fills the new player's existing object
                        // rather than sharing the old one.
                        ReflectionNBTHandler.load(newData, ReflectionNBTHandler.save(oldData));
                    });
                });
            } catch (Exception e) { 
                e.printStackTrace(); 
            }
        }
        // The original's capabilities are invalidated again once the copy is done, undoing
        // reviveCaps.
        event.getOriginal().invalidateCaps();
    }

    @SuppressWarnings("unchecked")
    private static void syncAllVarsToPlayer(ServerPlayer player, ForgeObliviousVariables impl) {
        // Sync Player Capabilities
        for (Map.Entry<String, Capability<?>> capEntry : impl.playerCaps.entrySet()) {
            try {
                Class<?> clazz = Class.forName(capEntry.getKey());
                Capability<Object> cap = (Capability<Object>) capEntry.getValue();
                
                // A class whose capability is absent on this player is skipped without a packet.
                player.getCapability(cap).ifPresent(data -> {
                    CompoundTag tag = ReflectionNBTHandler.save(data);
                    ModMessages.sendToPlayer(player, new PlayerVariablesSyncPacket(clazz, tag));
                });
            } catch (Exception e) { 
                e.printStackTrace(); 
            }
        }

        // Sync Global Data (Map / World) accessible from the player's current dimension
        for (String entry : impl.globalIds.keySet()) {
            try {
                Class<?> clazz = Class.forName(entry);
                VarScope scope = impl.getScope(clazz);
                
                // Fetch the data from current player's level and scope
                CompoundTag tag = ReflectionNBTHandler.save(
                    impl.get(player.m_9236_(), clazz, scope)
                );
                // One packet per class; a failure is printed and the loop moves on to the next
                // class.
                ModMessages.sendToPlayer(player, new SavedDataSyncPacket(clazz, tag));
            } catch (Exception e) { 
                e.printStackTrace(); 
            }
        }
    }
}
