package net.selreren.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.standin.launch.Launcher;

/**
 * The mod loaded once per test JVM through the stand-in loader, and small ways to drive it.
 */
public final class TestMod {
    private TestMod() {
    }

    public static void load() {
        Launcher.load();
    }

    /**
     * A new player logged in to the server, who is also this JVM's local client player.
     */
    public static ServerPlayer localPlayer(MinecraftServer server) {
        UUID id = UUID.randomUUID();
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(new ClientLevel(Level.OVERWORLD), id);
        return server.login(id);
    }

    /**
     * Every event of the type posted from now on.
     */
    public static <T extends ObliviousEvent> List<T> capture(Class<T> type) {
        List<T> seen = new ArrayList<>();
        EventDispatcher.register(type, seen::add);
        return seen;
    }

    public static List<Class<?>> classes(List<? extends ObliviousEvent> events) {
        return events.stream().<Class<?>>map(Object::getClass).toList();
    }

    public static <T extends Event> T post(T event) {
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
}
