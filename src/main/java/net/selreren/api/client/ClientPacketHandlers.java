package net.selreren.api.client;

import net.selreren.api.multiplatform.variables.VarScope;
import net.selreren.api.network.variables.ObliviousVariables;
import net.selreren.api.network.variables.ReflectionNBTHandler;
import net.selreren.api.network.variables.packets.PlayerVariablesSyncPacket;
import net.selreren.api.network.variables.packets.SavedDataSyncPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;

/**
 * Client side of the variable sync packets.
 */
public final class ClientPacketHandlers {
    private ClientPacketHandlers() {
    }

    /**
     * A MAP value replaces the client's copy; a WORLD value replaces the copy for the client
     * level's dimension. Nothing happens while the client has no level.
     */
    public static void handleSavedDataSync(SavedDataSyncPacket packet) {
        Class<?> clazz = classOf(packet.getClassName());
        VarScope scope = ObliviousVariables.impl.getScope(clazz);
        Object value = load(clazz, packet.getTag());
        if (scope == VarScope.MAP) {
            ObliviousVariables.impl.setClientMapVar(clazz, value);
        } else if (scope == VarScope.WORLD) {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level != null) {
                ObliviousVariables.impl.setClientWorldVar(level.m_46472_(), clazz, value);
            }
        }
    }

    /**
     * Loads the values into the local player's own copy. Nothing happens while there is no local
     * player.
     */
    public static void handlePlayerVariablesSync(PlayerVariablesSyncPacket packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        Class<?> clazz = classOf(packet.getClassName());
        ReflectionNBTHandler.load(ObliviousVariables.impl.get(player, clazz, VarScope.PLAYER_LIFETIME), packet.getTag());
    }

    private static Object load(Class<?> clazz, CompoundTag tag) {
        try {
            Object value = clazz.getDeclaredConstructor().newInstance();
            ReflectionNBTHandler.load(value, tag);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + clazz.getName(), e);
        }
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Unknown variable class " + name, e);
        }
    }
}
