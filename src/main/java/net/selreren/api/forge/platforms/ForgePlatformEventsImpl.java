/*
 * Bridges Forge events into the multiplatform event system: handlers subscribe to Forge's event
 * buses, build the matching multiplatform event from each Forge event, and publish it
 * synchronously through EventDispatcher.post. Common handlers run as one registered instance on
 * the Forge bus. Client handlers arrive three ways: static methods through the class annotation,
 * instance methods through instance registration, and two mod-bus listeners added by hand. For
 * some events, listeners may change values after the post returns, and the handler then copies
 * cancellation, amounts, durations, experience, results or camera values back into the Forge
 * event. Player-specific events are posted after the general living or entity event for the same
 * action.
 */
package net.selreren.api.forge.platforms;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.selreren.api.client.HudElement;
import net.selreren.api.multiplatform.EventDispatcher;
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
import net.selreren.api.multiplatform.event.player.PlayerAttackEvent;
import net.selreren.api.multiplatform.event.player.PlayerChangeDimensionEvent;
import net.selreren.api.multiplatform.event.player.PlayerDeathEvent;
import net.selreren.api.multiplatform.event.player.PlayerJumpEvent;
import net.selreren.api.multiplatform.event.player.PlayerOpenMenuEvent;
import net.selreren.api.multiplatform.event.player.PlayerRespawnEvent;
import net.selreren.api.multiplatform.event.player.PlayerSleepEvent;
import net.selreren.api.multiplatform.event.player.PlayerUseItemEvent;
import net.selreren.api.multiplatform.event.setup.RegisterClientReloadListenersEvents;
import net.selreren.api.multiplatform.event.ticks.TickingEvents;
import net.selreren.api.multiplatform.platform.PlatformEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.jetbrains.annotations.NotNull;

/**
 * Each register method attaches one handler group; the client group reads Minecraft client classes
 * and its holder is annotated for the client distribution only.
 */
public class ForgePlatformEventsImpl implements PlatformEvents.IPlatformEvents {
    @Override
    public void registerCommonEvents() {
        // Every handler in ForgeCommonHandler that is instance-registered is reached through this
        // single object; the class holds no fields, so one instance serves all events.
        MinecraftForge.EVENT_BUS.register(new ForgeCommonHandler());
    }

    @Override
    public void registerClientEvents() {
        // Instance registration covers only the non-static handlers of this class. The static ones
        // are picked up through the class annotation. Client setup and reload listener registration
        // are posted on the mod event bus.
        ForgeClientEventHandler handler = new ForgeClientEventHandler();
        MinecraftForge.EVENT_BUS.register(handler);
        // Client setup and reload listener registration are mod-lifecycle events, so they go to
        // the mod bus rather than MinecraftForge.EVENT_BUS.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The event class is passed explicitly because a method reference gives the bus no
        // parameter type to read; the false flag means the listener is skipped for events already
        // cancelled.
        modBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, handler::onClientInit);
        modBus.addListener(EventPriority.NORMAL, false, RegisterClientReloadListenersEvent.class,
                handler::onRegisterClientReloadListeners);
    }

    @Override
    public void registerServerEvents() {
        MinecraftForge.EVENT_BUS.register(new ForgeServerHandler());
    }

    /**
     * Stateless translator for events fired on both sides; each handler copies the needed getters
     * into a multiplatform event, and only some handlers read results back after posting.
     */
    private static class ForgeCommonHandler {

        @SubscribeEvent
        public void onRegisterCommands(RegisterCommandsEvent event) {
            // The Forge dispatcher object itself is handed over, so commands registered by
            // listeners land directly in the server's command tree.
            EventDispatcher.post(new CommandsEvents.RegisterCommandsEvent(event.getDispatcher()));
        }

        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            // Forge fires tick events at both the start and the end of a tick, so listeners get
            // two posts per tick and must check the phase.
            EventDispatcher.post(new TickingEvents.ServerTick(event.getServer(), map(event.phase)));
        }

        @SubscribeEvent
        public void onLevelTick(TickEvent.LevelTickEvent event) {
            // Fires for each ticking level, so with several loaded dimensions listeners receive
            // one post per level per phase.
            EventDispatcher.post(new TickingEvents.LevelTick(event.level, map(event.phase)));
        }

        @SubscribeEvent
        public void onPlayerTick(TickEvent.PlayerTickEvent event) {
            EventDispatcher.post(new TickingEvents.PlayerTick(event.player, map(event.phase)));
        }


        @SubscribeEvent
        public void onLivingTick(LivingEvent.LivingTickEvent event) {
            EventDispatcher.post(new LivingEvents.LivingTick(event.getEntity()));
        }


        @SubscribeEvent
        public void onLivingHurt(LivingHurtEvent event) {
            LivingEvents.LivingHurt evt = new LivingEvents.LivingHurt(
                    event.getEntity(),
                    event.getSource(),
                    event.getAmount()
            );
            EventDispatcher.post(evt);
            // Cancellation wins over any amount change: a cancelled event is not given the
            // listener's amount. Otherwise the amount is written only if it differs, for example
            // 6.0 lowered to 2.5 by a listener becomes the damage Forge applies.
            if (evt.isCancelled()) {
                event.setCanceled(true);
            } else if (evt.getAmount() != event.getAmount()) {
                event.setAmount(evt.getAmount());
            }
        }

        @SubscribeEvent
        public void onLivingDrops(LivingDropsEvent event) {
            // forge: Collection<ItemEntity>
            EventDispatcher.post(
                    new LivingEvents.LivingDrops(event.getEntity(), new ArrayList<>(event.getDrops()))
            );
        }

        @SubscribeEvent
        public void onLivingStartUsingItem(LivingEntityUseItemEvent.Start event) {
            // The fourth argument is taken from the entity's m_7655_() at the moment the use
            // starts, not from the Forge event.
            LivingEntityItemUseEvent.Start ourEvent = new LivingEntityItemUseEvent.Start(
                    event.getEntity(),
                    event.getItem(),
                    event.getDuration(),
                    event.getEntity().m_7655_()
            );
            EventDispatcher.post(ourEvent);
            // A listener can cancel by cancelling or by setting a duration of zero or less. For
            // example, a duration of 32 changed to 16 is written back, but a duration set to 0
            // cancels the Forge event instead.
            if (!ourEvent.isCancelled() && ourEvent.getDuration() > 0) {
                event.setDuration(ourEvent.getDuration());
            } else {
                event.setCanceled(true);
            }

            // The player event is posted whether or not the Forge event was just cancelled, and it
            // reads event.getDuration() after the write-back, so it carries the duration chosen by
            // the living-event listeners.
            if (event.getEntity() instanceof Player player) {
                EventDispatcher.post(new PlayerUseItemEvent.Start(
                        player,
                        event.getItem(),
                        event.getDuration(),
                        event.getEntity().m_7655_()
                ));
            }
        }

        @SubscribeEvent
        public void onLivingStopUsingItem(LivingEntityUseItemEvent.Stop event) {
            LivingEntityItemUseEvent.Stop ourEvent = new LivingEntityItemUseEvent.Stop(
                    event.getEntity(),
                    event.getItem(),
                    event.getDuration(),
                    event.getEntity().m_7655_()
            );
            EventDispatcher.post(ourEvent);
            // Only cancellation is copied back; any duration change by a listener is not written
            // to the Forge event.
            if (ourEvent.isCancelled()) {
                event.setCanceled(true);
            }

            // Posted even when the living event was cancelled above, so player listeners see every
            // stop.
            if (event.getEntity() instanceof Player player) {
                EventDispatcher.post(new PlayerUseItemEvent.Stop(
                        player,
                        event.getItem(),
                        event.getDuration(),
                        event.getEntity().m_7655_()
                ));
            }
        }

        @SubscribeEvent
        public void onLivingFinishUsingItem(LivingEntityUseItemEvent.Finish event) {
            LivingEntityItemUseEvent.Finish ourEvent = new LivingEntityItemUseEvent.Finish(
                    event.getEntity(),
                    event.getItem(),
                    event.getDuration(),
                    event.getEntity().m_7655_(),
                    event.getResultStack()
            );
            // Nothing is read back from ourEvent after posting, so listeners cannot change the
            // Forge result through it.
            EventDispatcher.post(ourEvent);

            if (event.getEntity() instanceof Player player) {
                EventDispatcher.post(new PlayerUseItemEvent.Finish(
                        player,
                        event.getItem(),
                        event.getDuration(),
                        event.getEntity().m_7655_(),
                        event.getResultStack()
                ));
            }
        }

        @SubscribeEvent
        public void onLivingExpDrop(LivingExperienceDropEvent event) {
            LivingEvents.LivingExperienceDrop ourEvent = new LivingEvents.LivingExperienceDrop(
                    event.getEntity(),
                    event.getAttackingPlayer(),
                    event.getDroppedExperience()
            );
            EventDispatcher.post(ourEvent);
            // Written unconditionally, so an untouched value is simply written back; a listener
            // that sets 10 experience to 0 stops the drop.
            event.setDroppedExperience(ourEvent.getDroppedExperience());
        }

        @SubscribeEvent
        public void onLivingDeath(LivingDeathEvent event) {
            LivingEvents.LivingDeath evt = new LivingEvents.LivingDeath(
                    event.getEntity(),
                    event.getSource()
            );
            EventDispatcher.post(evt);

            // Either the living or the player listeners can cancel the death; the player event is
            // still posted when the living event was already cancelled.
            if (evt.isCancelled()) {
                event.setCanceled(true);
            }

            if (event.getEntity() instanceof Player player) {
                PlayerDeathEvent playerEvent = new PlayerDeathEvent(
                        player,
                        event.getSource()
                );
                EventDispatcher.post(playerEvent);
                if (playerEvent.isCancelled()) {
                    event.setCanceled(true);
                }
            }

        }

        @SubscribeEvent
        public void onLivingHeal(LivingHealEvent event) {
            LivingEvents.LivingHeal evt = new LivingEvents.LivingHeal(
                    event.getEntity(),
                    event.getAmount()
            );
            EventDispatcher.post(evt);

            // Only the heal amount flows back; the common event offers no cancellation path here.
            // A listener raising 2.0 to 4.0 doubles the heal.
            if (evt.getAmount() != event.getAmount()) {
                event.setAmount(evt.getAmount());
            }
        }

        @SubscribeEvent
        public void onLivingJump(LivingEvent.LivingJumpEvent event) {
            // Every living entity jump posts the entity event first; players then also get a
            // PlayerJumpEvent, so a player jump reaches listeners of both types.
            EventDispatcher.post(new EntityEvents.EntityJumpEvent(event.getEntity()));

            if (event.getEntity() instanceof Player player) {
                EventDispatcher.post(new PlayerJumpEvent(player));
            }
        }

        @SubscribeEvent
        public void onEntityJoin(EntityJoinLevelEvent event) {
            EventDispatcher.post(new EntityEvents.EntityJoinLevel(event.getEntity(), event.getLevel()));
        }


        @SubscribeEvent
        public void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
            // Bound to the FinalizeSpawn stage, so the event is posted once the spawn is being
            // finalized, not for every entity joining a level.
            EventDispatcher.post(new EntityEvents.MobSpawn(event.getEntity(), event.getLevel()));
        }

        @SubscribeEvent
        public void onPlayerSleep(PlayerSleepInBedEvent event) {
            // Posted without reading anything back, so the Forge sleep outcome is not changed by
            // listeners.
            EventDispatcher.post(new PlayerSleepEvent(event.getEntity(), event.getPos()));
        }

        private TickingEvents.Phase map(TickEvent.Phase phase) {
            // Any phase other than START maps to END.
            return phase == TickEvent.Phase.START ? TickingEvents.Phase.START : TickingEvents.Phase.END;
        }

        @SubscribeEvent
        public void onBlockBreak(BlockEvent.BreakEvent event) {
            // The experience value is the one Forge holds when the event fires; listener changes
            // are not written back.
            EventDispatcher.post(new BlockEvents.PlayerBreakBlock(
                    event.getPlayer(),
                    event.getLevel(),
                    event.getPos(),
                    event.getState(),
                    event.getExpToDrop()
            ));
        }

        /**
         * Multi-block placement reaches this handler too (its event is an EntityPlaceEvent) and
         * posts the same EntityBlockPlace type, once, so listeners cannot tell the two apart by type.
         */
        @SubscribeEvent
        public void onEntityBlockPlace(BlockEvent.EntityPlaceEvent event) {
            EventDispatcher.post(new BlockEvents.EntityBlockPlace(
                    event.getEntity(),
                    event.getLevel(),
                    event.getPos(),
                    event.getPlacedBlock()
            ));
        }

        @SubscribeEvent
        public void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
            // Neighbor notifications can fire very often during block updates, so listener work
            // here runs on every such update.
            EventDispatcher.post(new BlockEvents.BlockNeighborNotify(
                    event.getLevel(),
                    event.getPos(),
                    event.getState()
            ));
        }


        @SubscribeEvent
        public void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
            BlockEvents.FarmlandTrample ev = new BlockEvents.FarmlandTrample(
                    event.getEntity(),
                    event.getLevel(),
                    event.getPos()
            );
            EventDispatcher.post(ev);
            // Cancelling the common event stops the trample by cancelling the Forge event.
            if (ev.isCancelled()) {
                event.setCanceled(true);
            }
        }


        @SubscribeEvent
        public void onCropGrowPre(BlockEvent.CropGrowEvent.Pre event) {
            EventDispatcher.post(new BlockEvents.CropGrowPre(
                    event.getLevel(),
                    event.getPos(),
                    event.getState()
            ));
        }

        @SubscribeEvent
        public void onCropGrowPost(BlockEvent.CropGrowEvent.Post event) {
            EventDispatcher.post(new BlockEvents.CropGrowPost(
                    event.getLevel(),
                    event.getPos(),
                    event.getState()
            ));
        }

        @SubscribeEvent
        public void onFluidPlaceBlock(BlockEvent.FluidPlaceBlockEvent event) {
            EventDispatcher.post(new BlockEvents.FluidPlaceBlock(
                    event.getLevel(),
                    event.getPos(),
                    event.getState()
            ));
        }

        @SubscribeEvent
        public void onPortalSpawn(BlockEvent.PortalSpawnEvent event) {
            // The portal size from Forge is passed along; the spawn itself cannot be cancelled
            // through this handler.
            EventDispatcher.post(new BlockEvents.PortalSpawn(
                    event.getLevel(),
                    event.getPos(),
                    event.getPortalSize()
            ));
        }

        @SubscribeEvent
        public void onCreateFluidSource(BlockEvent.CreateFluidSourceEvent event) {
            // Forge's DEFAULT counts as not allowed here. The result is only written when a listener
            // changed the value, so otherwise the vanilla default decision still applies.
            boolean allowed = event.getResult() == Event.Result.ALLOW;
            BlockEvents.CreateFluidSource ev = new BlockEvents.CreateFluidSource(
                    event.getLevel(),
                    event.getPos(),
                    allowed
            );
            EventDispatcher.post(ev);

            // Only a changed decision is written. For example, Forge DEFAULT becomes false; a
            // listener setting true writes ALLOW, while a listener leaving false writes nothing
            // and DEFAULT stays.
            if (ev.getResult() != allowed) {
                event.setResult(ev.getResult() ? Event.Result.ALLOW : Event.Result.DENY);
            }
        }

        @SubscribeEvent
        public void onBlockToolModification(BlockEvent.BlockToolModificationEvent event) {
            EventDispatcher.post(new BlockEvents.BlockToolModification(
                    event.getLevel(),
                    event.getPos(),
                    event.getState()
            ));
        }


        @SubscribeEvent
        public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
            // Only the player is passed; nothing about the respawn is read back.
            EventDispatcher.post(new PlayerRespawnEvent(event.getEntity()));
        }

        @SubscribeEvent
        public static void onPlayerSleepInBed(PlayerSleepInBedEvent event) {
            EventDispatcher.post(new PlayerSleepEvent(event.getEntity(), event.getPos()));
        }

        @SubscribeEvent
        public void onPlayerAttack(AttackEntityEvent event) {
            EventDispatcher.post(new PlayerAttackEvent(event.getEntity(), event.getTarget()));
        }

        @SubscribeEvent
        public void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
            // The destination dimension key from Forge is carried over; the origin is not passed.
            EventDispatcher.post(new PlayerChangeDimensionEvent(event.getEntity(), event.getTo()));
        }

        @SubscribeEvent
        public void onPlayerOpenContainer(PlayerContainerEvent.Open event) {
            // The opened container menu is passed as the Forge event supplies it; opening cannot
            // be prevented here.
            EventDispatcher.post(new PlayerOpenMenuEvent(event.getEntity(), event.getContainer()));
        }
    }

    /**
     * The annotation registers the static handlers of this class on the Forge bus on the client
     * only; the instance handlers rely on registerClientEvents.
     */
    @Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    private static class ForgeClientEventHandler {

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // The phase is mapped inline with the same rule as map(): anything but START becomes
            // END.
            EventDispatcher.post(new TickingEvents.ClientTick(
                    Minecraft.m_91087_(),
                    event.phase == TickEvent.Phase.START ? TickingEvents.Phase.START : TickingEvents.Phase.END
            ));
        }

        @SubscribeEvent
        public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
            ViewportEvents.ComputeCameraAngles e =
                    new ViewportEvents.ComputeCameraAngles(
                            event.getRenderer(),
                            event.getCamera(),
                            event.getPartialTick(),
                            event.getYaw(),
                            event.getPitch(),
                            event.getRoll()
                    );
            EventDispatcher.post(e);
            // Yaw, pitch and roll are written back every time, so listeners start from Forge's
            // values and whatever they leave is what the camera uses.
            event.setYaw(e.getYaw());
            event.setPitch(e.getPitch());
            event.setRoll(e.getRoll());
        }

        @SubscribeEvent
        public static void onComputeFov(ViewportEvent.ComputeFov event) {
            ViewportEvents.ComputeFov e =
                    new ViewportEvents.ComputeFov(
                            event.getRenderer(),
                            event.getCamera(),
                            event.getPartialTick(),
                            event.getFOV(),
                            event.usedConfiguredFov()
                    );
            EventDispatcher.post(e);
            // The FOV is written back unconditionally; the configured-FOV flag is passed only for
            // listeners to read.
            event.setFOV(e.getFOV());
        }

        @SubscribeEvent
        public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
            // Only the Post variant is handled, so listeners draw after the overlay has rendered
            // and cannot suppress it.
            HudElement element = mapOverlayId(event.getOverlay().id());
            EventDispatcher.post(new HudOverlayRenderEvent(
                    event.getGuiGraphics(),
                    element
            ));
        }

        private static HudElement mapOverlayId(ResourceLocation id) {
            HudElement element;
            // Matches on the string returned by id.m_135815_(); each known name maps to one
            // HudElement constant.
            switch (id.m_135815_()) {
                case "vignette" -> element = HudElement.VIGNETTE;
                case "spyglass" -> element = HudElement.SPYGLASS;
                case "helmet" -> element = HudElement.HELMET;
                case "frostbite" -> element = HudElement.FROSTBITE;
                case "portal" -> element = HudElement.PORTAL;
                case "hotbar" -> element = HudElement.HOTBAR;
                case "crosshair" -> element = HudElement.CROSSHAIR;
                case "boss_event_progress" -> element = HudElement.BOSSBAR;
                case "player_health" -> element = HudElement.PLAYER_HEALTH;
                case "armor_level" -> element = HudElement.ARMOR;
                case "food_level" -> element = HudElement.FOOD;
                case "air_level" -> element = HudElement.AIR;
                case "mount_health" -> element = HudElement.MOUNT_HEALTH;
                case "jump_bar" -> element = HudElement.JUMP_BAR;
                case "experience_bar" -> element = HudElement.EXPERIENCE;
                case "item_name" -> element = HudElement.ITEM_NAME;
                case "sleep_fade" -> element = HudElement.SLEEP_FADE;
                case "potion_icons" -> element = HudElement.POTION_ICONS;
                case "debug_text" -> element = HudElement.DEBUG;
                case "fps_graph" -> element = HudElement.FPS_GRAPH;
                case "record_overlay" -> element = HudElement.RECORD_OVERLAY;
                case "title_text" -> element = HudElement.TITLE;
                case "subtitles" -> element = HudElement.SUBTITLES;
                case "scoreboard" -> element = HudElement.SCOREBOARD;
                case "chat_panel" -> element = HudElement.CHAT;
                case "player_list" -> element = HudElement.PLAYER_LIST;
                case "custom" -> element = HudElement.CUSTOM;
                // Names not listed, such as overlays added by other mods, fall through to UNKNOWN
                // rather than failing.
                default -> element = HudElement.UNKNOWN;
            }
            return element;

        }


        @SuppressWarnings("removal")
        @SubscribeEvent
        public void onBossEventProgress(CustomizeGuiOverlayEvent.BossEventProgress event) {
            // Instance method reached through the handler registered in registerClientEvents; the
            // boss values are read from the LerpingBossEvent in the order the common event's
            // constructor takes them.
            LerpingBossEvent boss = event.getBossEvent();
            UUID id = boss.m_18860_();
            EventDispatcher.post(new BossBarEvents.BossBarClientUpdate(
                    id,
                    boss.m_18861_(),
                    boss.m_142717_(),
                    boss.m_18862_(),
                    boss.m_18863_()
            ));

        }

        @SubscribeEvent
        public void onRegisterClientReloadListeners(RegisterClientReloadListenersEvent event) {
            // The anonymous listener runs on each client resource reload, not only once, so the
            // multiplatform event is posted again on every reload.
            event.registerReloadListener(new PreparableReloadListener() {
                @NotNull
                @Override
                public CompletableFuture<Void> m_5540_(PreparationBarrier preparationBarrier, ResourceManager resourceManager, ProfilerFiller preparationsProfiler, ProfilerFiller reloadProfiler, Executor backgroundExecutor, Executor gameExecutor) {
                    // The event takes the client's ReloadableResourceManager, not the pack manager
                    // this reload reads.
                    if (Minecraft.m_91087_().m_91098_() instanceof ReloadableResourceManager reloadable) {
                        EventDispatcher.post(new RegisterClientReloadListenersEvents(reloadable));
                        // Printed to standard output on every successful pass.
                        System.out.println("correctly registered client reload listeners");
                        // The work runs on the calling thread inside this method; the barrier is
                        // then signalled so the other listeners can go on.
                        return preparationBarrier.m_6769_(null);
                    } else {
                        // Throwing here fails this listener's part of the reload when the client's
                        // resource manager is some other type.
                        throw new IllegalStateException("Expected ReloadableResourceManager, got: " + Minecraft.m_91087_().m_91098_().getClass());
                    }
                }
            });
        }



        @SubscribeEvent
        public void onClientInit(FMLClientSetupEvent event) {
            // ClientSetupEvent is posted before RegisterStageEvent, so setup listeners run before
            // stage registration listeners.
            EventDispatcher.post(new ClientSetupEvent());
            EventDispatcher.post(new RenderLevelStageEvents.RegisterStageEvent());
        }

        @SubscribeEvent
        public void onClientPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event) {
            // Passes the field f_108545_ of the logging-in player.
            EventDispatcher.post(new ClientPlayerConnexionEvent.LoggedIn(event.getPlayer().f_108545_));
        }

        @SubscribeEvent
        public void onClientPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            // Forge can supply no player on logout, for example when no connection was
            // established, so the post is skipped to avoid a NullPointerException.
            if (event.getPlayer() == null) {
                return;
            }
            EventDispatcher.post(new ClientPlayerConnexionEvent.LoggedOut(event.getPlayer().f_108545_));
        }


        @SubscribeEvent
        public static void onStage(RenderLevelStageEvent forgeEvt) {
            RenderLevelStageEvents.Stage commonStage;
            RenderLevelStageEvent.Stage stage = forgeEvt.getStage();

            // Stages are compared by reference against Forge's constants, one by one, until a
            // match sets commonStage.
            if (stage == RenderLevelStageEvent.Stage.AFTER_SKY) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_SKY;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_SOLID_BLOCKS;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_CUTOUT_MIPPED_BLOCKS;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_CUTOUT_BLOCKS;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_ENTITIES;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_BLOCK_ENTITIES;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_TRANSLUCENT_BLOCKS;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_TRIPWIRE_BLOCKS;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_PARTICLES;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_WEATHER) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_WEATHER;
            } else if (stage == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
                commonStage = RenderLevelStageEvents.Stage.AFTER_LEVEL;
            } else {
                // Any stage not matched above prints a message and posts nothing; because this
                // runs per stage per frame, an unmatched stage prints every frame.
                System.out.println("❌ Unhandled Forge stage: " + stage);
                return;
            }

            // All render state is passed as read from the Forge event; listeners draw into the
            // given pose stack within this stage.
            EventDispatcher.post(new RenderLevelStageEvents(
                    commonStage,
                    forgeEvt.getLevelRenderer(),
                    forgeEvt.getPoseStack(),
                    forgeEvt.getProjectionMatrix(),
                    forgeEvt.getRenderTick(),
                    forgeEvt.getPartialTick(),
                    forgeEvt.getCamera(),
                    forgeEvt.getFrustum()
            ));
        }


    }

    private static class ForgeServerHandler {
    }
}
