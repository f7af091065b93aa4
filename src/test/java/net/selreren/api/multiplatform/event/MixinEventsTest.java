/*
 * Drives the game's own objects and checks the events posted from inside them, using lists filled
 * by TestMod.capture or listeners registered on EventDispatcher. The objects are boss bars, a
 * dragon's phase manager, a zombie's goal selector, sprinting, and fog and clear-colour setup.
 * Some tests also check how a cancelled or edited event changes what the game does next, such as a
 * goal not starting or fog planes being applied. The level and both players are built once before
 * all tests. Listeners are never unregistered, so each registered listener first checks its own
 * goal or camera and leaves other tests' events alone.
 */
package net.selreren.api.multiplatform.event;

import static net.selreren.api.TestMod.capture;
import static net.selreren.api.TestMod.classes;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.selreren.api.TestMod;
import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.boss.BossBarEvents.*;
import net.selreren.api.multiplatform.event.boss.BossEvents;
import net.selreren.api.multiplatform.event.client.render.level.ViewportEvents;
import net.selreren.api.multiplatform.event.entity.EntityEvents;
import net.selreren.api.multiplatform.event.entity.MobAIDecisionEvent;
import net.selreren.api.multiplatform.event.player.PlayerSprintEvent;
import net.selreren.api.util.fog.FogUtils;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FogType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The events the mixins post from inside the game's own methods (tests stay out of the mixin package:
 * Mixin refuses to load its classes directly).
 */
class MixinEventsTest {
    /**
     * Shared by every test; alex is added to bars and given cameras, while steve serves as a
     * player who is absent or left unchanged.
     */
    static ServerLevel level;
    static ServerPlayer alex;
    static ServerPlayer steve;

    @BeforeAll
    static void start(@TempDir Path world) {
        TestMod.load();
        level = new MinecraftServer(world).m_129783_();
        alex = new ServerPlayer(level, UUID.randomUUID());
        steve = new ServerPlayer(level, UUID.randomUUID());
    }

    @Test
    void eachBossBarChangeIsPosted() {
        // Capturing starts before the bar is constructed, so the BossBarCreated posted by its
        // constructor is the first entry.
        List<BossBarEvent> seen = capture(BossBarEvent.class);
        ServerBossEvent bar = new ServerBossEvent(Component.literal("Raid"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

        bar.setName(Component.literal("Raid wave 2"));
        bar.setProgress(0.5f);
        bar.setColor(BossEvent.BossBarColor.BLUE);
        bar.setOverlay(BossEvent.BossBarOverlay.NOTCHED_10);
        bar.setVisible(false);
        bar.addPlayer(alex);
        bar.removePlayer(alex);
        bar.setDarkenScreen(true);
        bar.setPlayBossMusic(true);
        bar.setCreateWorldFog(true);
        // Each of the eleven calls above posts exactly one event of its own class, and
        // removeAllPlayers posts BossBarRemoved, making twelve in the order of the calls.
        bar.removeAllPlayers();

        assertEquals(List.of(BossBarCreated.class, BossBarNameChanged.class, BossBarProgressChanged.class,
                BossBarColorChanged.class, BossBarOverlayChanged.class, BossBarVisibilityChanged.class,
                BossBarPlayerAdded.class, BossBarPlayerRemoved.class, BossBarDarkenScreenChanged.class,
                BossBarPlayBossMusicChanged.class, BossBarCreateWorldFogChanged.class, BossBarRemoved.class), classes(seen));
        // Every event's bossId must equal bar.m_18860_(), so listeners can tell bars apart.
        assertTrue(seen.stream().allMatch(e -> e.bossId.equals(bar.m_18860_())));
    }

    @Test
    void repeatedBossBarValuesAndUnknownPlayersPostNothing() {
        // Progress 0.5 and alex are set up before capturing begins, so the calls below repeat
        // values the bar already holds.
        ServerBossEvent bar = new ServerBossEvent(Component.literal("Raid"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        bar.setProgress(0.5f);
        bar.addPlayer(alex);
        List<BossBarEvent> seen = capture(BossBarEvent.class);

        // Repeating the name, progress, colour and visibility, re-adding alex and removing steve,
        // who was never added, post nothing. setDarkenScreen(false) is the one call the test
        // expects to post.
        bar.setName(Component.literal("Raid"));
        bar.setProgress(0.5f);
        bar.setColor(BossEvent.BossBarColor.RED);
        bar.setVisible(true);
        bar.addPlayer(alex);
        bar.removePlayer(steve);
        bar.setDarkenScreen(false);

        assertEquals(List.of(BossBarDarkenScreenChanged.class), classes(seen));
    }

    @Test
    void dragonPhaseChangesArePosted() {
        List<BossEvents.BossPhaseChanged> seen = capture(BossEvents.BossPhaseChanged.class);
        EnderDragon dragon = EntityType.ENDER_DRAGON.m_20615_(level);

        // The phase reaches listeners as the display string "Landing", not as the EnderDragonPhase
        // constant.
        dragon.getPhaseManager().setPhase(EnderDragonPhase.LANDING);

        assertSame(dragon, seen.get(0).dragon);
        assertEquals("Landing", seen.get(0).phase);
    }

    @Test
    void aCancelledDecisionKeepsTheGoalFromStarting() {
        Zombie zombie = new Zombie(level);
        Goal wander = goal();
        Goal look = goal();
        // Both goals go onto the selector f_21345_, and both report canUse as true, so the
        // listener alone decides which one stays idle.
        zombie.f_21345_.m_25352_(1, wander);
        zombie.f_21345_.m_25352_(2, look);
        List<MobAIDecisionEvent> seen = capture(MobAIDecisionEvent.class);
        // Cancels only the decision for wander; the decision for look goes through untouched.
        EventDispatcher.register(MobAIDecisionEvent.class, e -> e.setCancelled(e.goal == wander));

        // One tick posts one MobAIDecisionEvent per goal, two here, each with selectorType
        // "goalSelector" and the zombie as mob.
        zombie.tick();

        // Copied so the goals can be read by index. Index 0 is wander and index 1 is look, the
        // order they were added.
        List<WrappedGoal> goals = List.copyOf(zombie.f_21345_.m_148105_());
        assertFalse(goals.get(0).isRunning());
        assertTrue(goals.get(1).isRunning());
        assertEquals(List.of("goalSelector", "goalSelector"), seen.stream().map(e -> e.selectorType).toList());
        assertSame(zombie, seen.get(0).mob);
    }

    /**
     * canUse always returns true, so a goal left idle after a tick shows that its decision was
     * cancelled.
     */
    private static Goal goal() {
        return new Goal() {
            @Override
            public boolean canUse() {
                return true;
            }
        };
    }

    @Test
    void sprintingPostsTheEntityEventThenThePlayerEvent() {
        // Capturing the base ObliviousEvent records every posted event, in order, whatever its
        // subclass.
        List<ObliviousEvent> seen = capture(ObliviousEvent.class);

        // The zombie posts one EntitySprintEvent. alex posts an EntitySprintEvent followed by a
        // PlayerSprintEvent, which gives the three expected classes.
        new Zombie(level).setSprinting(true);
        alex.setSprinting(true);

        assertEquals(List.of(EntityEvents.EntitySprintEvent.class, EntityEvents.EntitySprintEvent.class,
                PlayerSprintEvent.class), classes(seen));
        // Nothing cancelled the player's event, so the sprint takes effect.
        assertTrue(alex.isSprinting());
    }

    @Test
    void aChangedFogColourBecomesTheClearColour() {
        Camera camera = new Camera(alex);
        EventDispatcher.register(ViewportEvents.ComputeFogColor.class, e -> {
            if (e.camera == camera) e.setRed(1f);
        });

        // setupColor posts ComputeFogColor. The red of 1 set by the listener must come out as the
        // first component of RenderSystem's clear colour.
        FogRenderer.setupColor(camera, 0f, new ClientLevel(Level.OVERWORLD), 12, 0f);

        assertEquals(1f, RenderSystem.getClearColor()[0]);
    }

    @Test
    void aCancelledRenderFogAppliesItsPlanesAndShapeAndOtherwiseTheGameSetsFog() {
        Camera camera = new Camera(alex);
        // The planes and shape only apply because the event is cancelled. The camera check keeps
        // this lasting listener away from steve's camera below.
        EventDispatcher.register(ViewportEvents.RenderFog.class, e -> {
            if (e.camera != camera) return;
            e.setNearPlaneDistance(2f);
            e.setFarPlaneDistance(30f);
            e.setFogShape(FogShape.CYLINDER);
            e.setCancelled(true);
        });

        FogRenderer.setupFog(camera, FogRenderer.FogMode.FOG_TERRAIN, 0f, false, 0f);
        assertEquals(List.of(2f, 30f, FogShape.CYLINDER),
                List.of(RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd(), RenderSystem.getShaderFogShape()));

        // With no listener change and no cancel, the game's own fog end of 192 stands for steve's
        // camera.
        FogRenderer.setupFog(new Camera(steve), FogRenderer.FogMode.FOG_TERRAIN, 0f, false, 0f);
        assertEquals(192f, RenderSystem.getShaderFogEnd());
    }

    @Test
    void fogUtilsReadTheCameraAndInterpolate() {
        ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD);
        // The coordinates given to m_6034_ fall inside the block set at BlockPos(0, 40, 0). The
        // WATER and custom-block assertions below rely on that block.
        Zombie diver = new Zombie(clientLevel);
        diver.m_6034_(0.5, 40, 0.5);
        clientLevel.setBlock(new BlockPos(0, 40, 0), Blocks.f_49990_.defaultState());
        Camera camera = new Camera(diver);
        Zombie burning = new Zombie(clientLevel);
        // burning is on fire but in no placed block, while inLava sits in a second placed block.
        // Both are expected to give LAVA.
        burning.setOnFire(true);
        Zombie inLava = new Zombie(clientLevel);
        inLava.m_6034_(5, 40, 5);
        clientLevel.setBlock(new BlockPos(5, 40, 5), Blocks.f_49991_.defaultState());

        assertEquals(FogType.WATER, FogUtils.getFogType(camera));
        assertTrue(FogUtils.isInCustomFogBlock(clientLevel, camera));
        assertEquals(FogType.LAVA, FogUtils.getFogType(new Camera(burning)));
        assertEquals(FogType.LAVA, FogUtils.getFogType(new Camera(inLava)));
        // alex's camera meets neither condition, so the fog type is NONE.
        assertEquals(FogType.NONE, FogUtils.getFogType(new Camera(alex)));
        // For an argument of 16 the expected near plane is 0 and the far plane 64, four times the
        // argument.
        assertArrayEquals(new float[]{0f, 64f}, FogUtils.computeDefaultFogPlanes(camera, 16f));
        assertArrayEquals(new float[]{1f, 8f}, FogUtils.computeInterpolatedPlanes(0.5f, 2f, 12f));
        // A linear blend: 5 + (10 − 5) × 0.5 = 7.5.
        assertEquals(7.5f, FogUtils.interpolateFogFactor(5f, 10f, 0.5f));
    }
}
