/*
 * Wires the common API to its Forge implementations inside the mod constructor, step by step and
 * in the order written. It installs the packet handler and registers packets, then creates the
 * variable store and registers WorldTimeVariables in it. It fills the goal-helper and item-hook
 * holders, and finally registers events. Common events are registered on every side, while exactly
 * one of the client or server sets is added, chosen by FMLEnvironment.dist.
 */
package net.selreren.api.forge;

import net.selreren.api.forge.network.ForgeMessageHandler;
import net.selreren.api.forge.network.variables.ForgeObliviousVariables;
import net.selreren.api.forge.platforms.ForgePlatformEventsImpl;
import net.selreren.api.forge.platforms.PlatformItemHooksImpl;
import net.selreren.api.forge.util.mobs.ForgeMobGoalHelper;
import net.selreren.api.multiplatform.platform.PlatformItemHooks;
import net.selreren.api.multiplatform.platform.goals.PlatformMobGoalHelper;
import net.selreren.api.multiplatform.variables.VarScope;
import net.selreren.api.network.ModMessages;
import net.selreren.api.network.variables.ObliviousVariables;
import net.selreren.api.v1.time.data.WorldTimeVariables;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The mod's Forge entry: joins the common API to its Forge implementations.
 */
@Mod(ObliviousCoreForge.MOD_ID)
public class ObliviousCoreForge {
    public static final String MOD_ID = "oblivious_core";

    public ObliviousCoreForge() {
        // The handler is installed before either packet registration call runs.
        ModMessages.setHandler(new ForgeMessageHandler());
        ModMessages.registerStaticPackets();
        ModMessages.autoRegisterAllPackets();

        // register is called through impl on the next line, so impl has to be assigned first.
        ObliviousVariables.impl = new ForgeObliviousVariables();
        // With WORLD scope, ClientPacketHandlers.handleSavedDataSync stores synced
        // WorldTimeVariables values per dimension of the client's current level rather than as a
        // single copy.
        ObliviousVariables.impl.register(WorldTimeVariables.class, VarScope.WORLD);

        PlatformMobGoalHelper.IMPL.set(new ForgeMobGoalHelper());
        PlatformItemHooks.IMPL.set(new PlatformItemHooksImpl());

        ForgePlatformEventsImpl events = new ForgePlatformEventsImpl();
        events.registerCommonEvents();
        // The branches are exclusive: a client never registers the server events, and the other
        // side never registers the client ones.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            events.registerClientEvents();
        } else {
            events.registerServerEvents();
        }
    }
}
