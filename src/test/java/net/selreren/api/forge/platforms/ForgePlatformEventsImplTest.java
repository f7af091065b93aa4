/*
 * Posts Forge events straight to the Forge bus and checks two things. Each event must reach
 * EventDispatcher as the project's event of the matching class, and values set by listeners must
 * be written back into the Forge event the caller holds. These values are amounts, durations,
 * cancellation, results, camera angles and FOV. One server, level, zombie and player are built
 * once and shared. Nothing here unregisters a listener, so each listener acts only on objects its
 * own test made, and each capture list collects every later matching post.
 */
package net.selreren.api.forge.platforms;

import static net.selreren.api.TestMod.capture;
import static net.selreren.api.TestMod.classes;
import static net.selreren.api.TestMod.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.selreren.api.TestMod;
import net.selreren.api.client.HudElement;
import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.selreren.api.multiplatform.event.block.BlockEvents;
import net.selreren.api.multiplatform.event.boss.BossBarEvents;
import net.selreren.api.multiplatform.event.client.ClientSetupEvent;
import net.selreren.api.multiplatform.event.client.render.gui.HudOverlayRenderEvent;
import net.selreren.api.multiplatform.event.client.render.level.RenderLevelStageEvents;
import net.selreren.api.multiplatform.event.client.render.level.ViewportEvents;
import net.selreren.api.multiplatform.event.commands.CommandsEvents;
import net.selreren.api.multiplatform.event.entity.EntityEvents;
import net.selreren.api.multiplatform.event.level.ClientPlayerConnexionEvent;
import net.selreren.api.multiplatform.event.living.LivingEntityItemUseEvent;
import net.selreren.api.multiplatform.event.living.LivingEvents;
import net.selreren.api.multiplatform.event.player.*;
import net.selreren.api.multiplatform.event.setup.RegisterClientReloadListenersEvents;
import net.selreren.api.multiplatform.event.ticks.TickingEvents;
import net.selreren.api.util.fog.FogUtils;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.PortalShape;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Forge events posted on the bus reach EventDispatcher, and what listeners change goes back.
 */
class ForgePlatformEventsImplTest {
    /**
     * These are shared by every test, built once in start and never replaced.
     */
    static MinecraftServer server;
    static ServerLevel level;
    static Zombie zombie;
    static ServerPlayer player;
    /**
     * Its id "fall" is not "void", so the hurt listener halves damage from this source instead of
     * cancelling it.
     */
    static final DamageSource FALL = new DamageSource("fall");
    static final BlockState STONE = Blocks.STONE.defaultState();

    @BeforeAll
    static void start(@TempDir Path world) {
        // The mod loads first, so its handlers are in place before any game object is built or any
        // event is posted.
        TestMod.load();
        server = new MinecraftServer(world);
        level = server.m_129783_();
        zombie = new Zombie(level);
        player = new ServerPlayer(level, UUID.randomUUID());
    }

    @Test
    void hurtAmountOrCancelGoesBack() {
        // The listener returns early for every entity but the shared zombie, so hurt events other
        // tests post for other mobs pass through unchanged.
        EventDispatcher.register(LivingEvents.LivingHurt.class, e -> {
            if (e.entity != zombie) return;
            // A "void" source cancels the event; any other source halves the amount, so FALL at 10
            // becomes 5.
            if (e.source.msgId().equals("void")) e.setCancelled(true);
            else e.setAmount(e.getAmount() / 2);
        });
        LivingHurtEvent halved = post(new LivingHurtEvent(zombie, FALL, 10f));
        LivingHurtEvent blocked = post(new LivingHurtEvent(zombie, new DamageSource("void"), 10f));

        assertEquals(5f, halved.getAmount());
        assertFalse(halved.isCanceled());
        assertTrue(blocked.isCanceled());
        // Cancelling leaves the amount untouched, so the blocked event still reports 10.
        assertEquals(10f, blocked.getAmount());
    }

    @Test
    void healAmountAndDroppedExperienceGoBack() {
        // Forces 3 for the zombie and passes other entities' amounts through, so the heal of 1
        // below comes back as 3.
        EventDispatcher.register(LivingEvents.LivingHeal.class, e -> e.setAmount(e.entity == zombie ? 3f : e.getAmount()));
        EventDispatcher.register(LivingEvents.LivingExperienceDrop.class, e -> {
            // Experience is added, not replaced: 5 dropped plus 7 gives 12.
            if (e.entity == zombie) e.setDroppedExperience(e.getDroppedExperience() + 7);
        });

        assertEquals(3f, post(new LivingHealEvent(zombie, 1f)).getAmount());
        assertEquals(12, post(new LivingExperienceDropEvent(zombie, player, 5)).getDroppedExperience());
    }

    @Test
    void itemUseDurationGoesBackAndZeroCancels() {
        // Two distinct stacks, so the listener can tell them apart by identity.
        ItemStack bow = new ItemStack(new Item());
        ItemStack shield = new ItemStack(new Item());
        EventDispatcher.register(LivingEntityItemUseEvent.Start.class, e -> {
            if (e.item == bow) e.setDuration(40);
            // A duration of 0 is how a listener cancels the use; the test expects the Forge event
            // to come back cancelled.
            if (e.item == shield) e.setDuration(0);
        });
        // Registered after the living listener, so this list sees the player event that follows
        // each living one.
        List<PlayerUseItemEvent.Start> playerStarts = capture(PlayerUseItemEvent.Start.class);

        LivingEntityUseItemEvent.Start drawn = post(new LivingEntityUseItemEvent.Start(player, bow, 72000));
        // The zombie is not a player, so this post adds nothing to playerStarts.
        LivingEntityUseItemEvent.Start raised = post(new LivingEntityUseItemEvent.Start(zombie, shield, 72000));

        assertEquals(40, drawn.getDuration());
        assertFalse(drawn.isCanceled());
        assertTrue(raised.isCanceled());
        // There is exactly one player start, from the bow. It already holds 40 instead of 72000,
        // so the player event is built after the living listeners have run.
        assertEquals(1, playerStarts.size());
        assertEquals(40, playerStarts.get(0).getDuration());
    }

    @Test
    void deathIsCancelledByEitherTheLivingOrThePlayerEvent() {
        // A separate player, so the PlayerDeathEvent listener cancels only this one and the shared
        // player still dies.
        ServerPlayer totemHolder = new ServerPlayer(level, UUID.randomUUID());
        EventDispatcher.register(LivingEvents.LivingDeath.class, e -> e.setCancelled(e.entity == zombie));
        EventDispatcher.register(PlayerDeathEvent.class, e -> e.setCancelled(e.player == totemHolder));

        // The living listener alone saves the zombie and the player listener alone saves
        // totemHolder, so a Forge death is cancelled if either event is. The shared player matches
        // neither listener.
        assertTrue(post(new LivingDeathEvent(zombie, FALL)).isCanceled());
        assertTrue(post(new LivingDeathEvent(totemHolder, FALL)).isCanceled());
        assertFalse(post(new LivingDeathEvent(player, FALL)).isCanceled());
    }

    @Test
    void trampleCancelAndFluidSourceResultGoBack() {
        BlockPos farm = new BlockPos(1, 64, 1);
        BlockPos spring = new BlockPos(2, 64, 2);
        // Trampling is cancelled only at the farm position.
        EventDispatcher.register(BlockEvents.FarmlandTrample.class, e -> e.setCancelled(e.pos.equals(farm)));
        // The listener keeps any result that is already true and adds true at the spring position.
        EventDispatcher.register(BlockEvents.CreateFluidSource.class, e -> e.setResult(e.getResult() || e.pos.equals(spring)));

        assertTrue(post(new BlockEvent.FarmlandTrampleEvent(level, farm, STONE, zombie)).isCanceled());
        // A true result comes back as ALLOW, while a false one leaves Forge's DEFAULT instead of
        // DENY, as the farm position shows.
        assertEquals(Event.Result.ALLOW, post(new BlockEvent.CreateFluidSourceEvent(level, spring, STONE)).getResult());
        assertEquals(Event.Result.DEFAULT, post(new BlockEvent.CreateFluidSourceEvent(level, farm, STONE)).getResult());
    }

    @Test
    void valuesNoListenerChangesStayAsForgeHadThem() {
        // The fresh zombie, and the camera on it, pass no listener's identity check from the other
        // tests. Every value must therefore come back as posted: damage 10, heal 1, experience 5,
        // angles 90, 10 and 0, and FOV 70.
        Zombie other = new Zombie(level);
        Camera camera = new Camera(other);

        assertEquals(10f, post(new LivingHurtEvent(other, FALL, 10f)).getAmount());
        assertEquals(1f, post(new LivingHealEvent(other, 1f)).getAmount());
        assertEquals(5, post(new LivingExperienceDropEvent(other, player, 5)).getDroppedExperience());
        ViewportEvent.ComputeCameraAngles angles = post(new ViewportEvent.ComputeCameraAngles(new GameRenderer(), camera, 0.5, 90f, 10f, 0f));
        assertEquals(List.of(90f, 10f, 0f), List.of(angles.getYaw(), angles.getPitch(), angles.getRoll()));
        assertEquals(70.0, post(new ViewportEvent.ComputeFov(new GameRenderer(), camera, 0.5, 70.0, true)).getFOV());
    }

    @Test
    void cameraAnglesAndFovGoBack() {
        Camera camera = new Camera(player);
        EventDispatcher.register(ViewportEvents.ComputeCameraAngles.class, e -> {
            // Roll goes from 0 to 15; yaw and pitch stay at 90 and 10 because the listener leaves
            // them alone.
            if (e.camera == camera) e.setRoll(e.getRoll() + 15f);
        });
        EventDispatcher.register(ViewportEvents.ComputeFov.class, e -> {
            // The FOV passes through FogUtils.computeZoomFov with zoom on, and the test expects 70
            // to become 21.
            if (e.camera == camera) e.setFOV(FogUtils.computeZoomFov(e.getFOV(), true));
        });

        ViewportEvent.ComputeCameraAngles angles = post(new ViewportEvent.ComputeCameraAngles(new GameRenderer(), camera, 0.5, 90f, 10f, 0f));

        assertEquals(List.of(90f, 10f, 15f), List.of(angles.getYaw(), angles.getPitch(), angles.getRoll()));
        // The tolerance allows for rounding in the computed double.
        assertEquals(21.0, post(new ViewportEvent.ComputeFov(new GameRenderer(), camera, 0.5, 70.0, true)).getFOV(), 1e-9);
    }

    @Test
    void overlayIdsMapByPathAndUnknownIdsToUnknown() {
        List<HudOverlayRenderEvent> seen = capture(HudOverlayRenderEvent.class);
        // Ids are matched by path only. "mymod:hotbar" maps to HOTBAR just like "hotbar", and an
        // unknown path such as "minimap" maps to UNKNOWN instead of being dropped.
        for (String id : List.of("hotbar", "boss_event_progress", "mymod:hotbar", "minimap")) {
            // Each Post overlay event yields one HudOverlayRenderEvent, so seen holds four
            // elements in id order.
            post(new RenderGuiOverlayEvent.Post(new GuiGraphics(), new NamedGuiOverlay(new ResourceLocation(id))));
        }

        assertEquals(List.of(HudElement.HOTBAR, HudElement.BOSSBAR, HudElement.HOTBAR, HudElement.UNKNOWN),
                seen.stream().map(e -> e.element).toList());
    }

    @Test
    void forgeRenderStagesMapToTheProjectsAndOthersAreDropped() {
        List<RenderLevelStageEvents> seen = capture(RenderLevelStageEvents.class);
        // Three Forge stages: two the bridge knows and one custom stage that has no counterpart.
        for (RenderLevelStageEvent.Stage stage : List.of(RenderLevelStageEvent.Stage.AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS,
                new RenderLevelStageEvent.Stage("mymod:after_glow"), RenderLevelStageEvent.Stage.AFTER_LEVEL)) {
            post(new RenderLevelStageEvent(stage, new LevelRenderer(), new PoseStack(), new Matrix4f(), 3, 0.5f,
                    new Camera(player), new Frustum()));
        }

        // Only two events arrive. The custom stage is dropped, and Forge's
        // AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS arrives as AFTER_CUTOUT_MIPPED_BLOCKS.
        assertEquals(List.of(RenderLevelStageEvents.Stage.AFTER_CUTOUT_MIPPED_BLOCKS, RenderLevelStageEvents.Stage.AFTER_LEVEL),
                seen.stream().map(RenderLevelStageEvents::getStage).toList());
    }

    @Test
    void clientSetupPostsClientSetupThenRegisterStage() {
        // Capturing ObliviousEvent itself relies on the dispatcher handing each subtype to
        // listeners of the supertype, so every event the setup posts is caught.
        List<ObliviousEvent> seen = capture(ObliviousEvent.class);

        // Posted on the mod bus, where Forge sends lifecycle events such as client setup, rather
        // than on MinecraftForge.EVENT_BUS.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());

        // The order is checked as well: ClientSetupEvent first, then the stage registration event,
        // and nothing more.
        assertEquals(List.of(ClientSetupEvent.class, RenderLevelStageEvents.RegisterStageEvent.class), classes(seen));
    }

    @Test
    void reloadListenerPostsTheClientsManagerAndSignalsTheBarrier() {
        RegisterClientReloadListenersEvent register = new RegisterClientReloadListenersEvent();
        // Posting the register event lets the mod add its reload listener. Capture starts only
        // afterwards, so seen holds just what the reload itself posts.
        FMLJavaModLoadingContext.get().getModEventBus().post(register);
        List<RegisterClientReloadListenersEvents> seen = capture(RegisterClientReloadListenersEvents.class);
        List<Object> signals = new ArrayList<>();

        // Runs the first registered listener with a barrier that records each value passed through
        // it. The direct executors run every stage on this thread, so join returns once the reload
        // has finished.
        register.getListeners().get(0).m_5540_(new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> m_6769_(T value) {
                signals.add(value);
                return CompletableFuture.completedFuture(value);
            }
        }, new ResourceManager() {
        }, ProfilerFiller.INACTIVE, ProfilerFiller.INACTIVE, Runnable::run, Runnable::run).join();

        // The event carries the Minecraft instance's resource manager, not the anonymous manager
        // handed to the reload.
        assertSame(Minecraft.m_91087_().m_91098_(), seen.get(0).resourceManager);
        // The listener passes through the barrier exactly once.
        assertEquals(1, signals.size());
    }

    @Test
    void clientLoginAndLogoutNameTheClientLevel() {
        List<ClientPlayerConnexionEvent> seen = capture(ClientPlayerConnexionEvent.class);
        ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD);
        LocalPlayer local = new LocalPlayer(clientLevel, UUID.randomUUID());

        post(new ClientPlayerNetworkEvent.LoggingIn(local));
        post(new ClientPlayerNetworkEvent.LoggingOut(local));
        // A logout with no player posts nothing, so only one LoggedIn and one LoggedOut are seen.
        post(new ClientPlayerNetworkEvent.LoggingOut(null));

        assertEquals(List.of(ClientPlayerConnexionEvent.LoggedIn.class, ClientPlayerConnexionEvent.LoggedOut.class), classes(seen));
        // LoggedOut names the client level of the player that logged out.
        assertSame(clientLevel, seen.get(1).level);
    }

    @Test
    void bossBarProgressDrawnOnTheClientIsReported() {
        List<BossBarEvents.BossBarClientUpdate> seen = capture(BossBarEvents.BossBarClientUpdate.class);
        // The progress of 0.25 and the colour PURPLE set here are what the update's fields are
        // checked against.
        LerpingBossEvent bar = new LerpingBossEvent(UUID.randomUUID(), Component.literal("Wither"), 0.25f,
                BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS, true, true, false);

        post(new CustomizeGuiOverlayEvent.BossEventProgress(new GuiGraphics(), bar));

        // The update copies the id, progress and colour from the bar being drawn.
        assertEquals(bar.m_18860_(), seen.get(0).bossId);
        assertEquals(0.25f, seen.get(0).progress);
        assertEquals(BossEvent.BossBarColor.PURPLE, seen.get(0).color);
    }

    @Test
    void notificationEventsAreBridged() {
        List<ObliviousEvent> seen = capture(ObliviousEvent.class);
        BlockPos pos = new BlockPos(0, 64, 0);
        ItemStack apple = new ItemStack(new Item());
        // 25 Forge events in a fixed order, while the expected list has 28. A player's jump,
        // item-use stop and item-use finish each yield an entity or living event followed by a
        // player event.
        List<Event> forgeEvents = List.of(
                new RegisterCommandsEvent(new CommandDispatcher<>()),
                new TickEvent.ServerTickEvent(TickEvent.Phase.START, server),
                new TickEvent.LevelTickEvent(TickEvent.Phase.END, level),
                new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player),
                new TickEvent.ClientTickEvent(TickEvent.Phase.END),
                new LivingEvent.LivingTickEvent(zombie),
                new LivingDropsEvent(zombie, FALL, List.of()),
                new LivingEvent.LivingJumpEvent(player),
                new EntityJoinLevelEvent(zombie, level),
                new MobSpawnEvent.FinalizeSpawn(zombie, level),
                new PlayerSleepInBedEvent(player, pos),
                new BlockEvent.BreakEvent(level, pos, STONE, player, 3),
                new BlockEvent.EntityMultiPlaceEvent(player, level, pos, STONE),
                new BlockEvent.NeighborNotifyEvent(level, pos, STONE),
                new BlockEvent.CropGrowEvent.Pre(level, pos, STONE),
                new BlockEvent.CropGrowEvent.Post(level, pos, STONE),
                new BlockEvent.FluidPlaceBlockEvent(level, pos, STONE),
                new BlockEvent.PortalSpawnEvent(level, pos, STONE, new PortalShape()),
                new BlockEvent.BlockToolModificationEvent(level, pos, STONE),
                new PlayerEvent.PlayerRespawnEvent(player, false),
                new AttackEntityEvent(player, zombie),
                new PlayerEvent.PlayerChangedDimensionEvent(player, Level.OVERWORLD, Level.NETHER),
                new PlayerContainerEvent.Open(player, new AbstractContainerMenu()),
                new LivingEntityUseItemEvent.Stop(player, apple, 5),
                new LivingEntityUseItemEvent.Finish(player, apple, 0, apple));

        // Events are posted one by one, so seen keeps the order of forgeEvents.
        forgeEvents.forEach(TestMod::post);

        // Comparing the whole list means any Forge event here that yields an extra or missing
        // event makes the test fail.
        assertEquals(List.of(CommandsEvents.RegisterCommandsEvent.class, TickingEvents.ServerTick.class,
                TickingEvents.LevelTick.class, TickingEvents.PlayerTick.class, TickingEvents.ClientTick.class,
                LivingEvents.LivingTick.class, LivingEvents.LivingDrops.class, EntityEvents.EntityJumpEvent.class,
                PlayerJumpEvent.class, EntityEvents.EntityJoinLevel.class, EntityEvents.MobSpawn.class,
                PlayerSleepEvent.class, BlockEvents.PlayerBreakBlock.class,
                BlockEvents.EntityBlockPlace.class,
                BlockEvents.BlockNeighborNotify.class, BlockEvents.CropGrowPre.class, BlockEvents.CropGrowPost.class,
                BlockEvents.FluidPlaceBlock.class, BlockEvents.PortalSpawn.class, BlockEvents.BlockToolModification.class,
                PlayerRespawnEvent.class, PlayerAttackEvent.class, PlayerChangeDimensionEvent.class,
                PlayerOpenMenuEvent.class, LivingEntityItemUseEvent.Stop.class, PlayerUseItemEvent.Stop.class,
                LivingEntityItemUseEvent.Finish.class, PlayerUseItemEvent.Finish.class), classes(seen));
    }
}
