/*
 * Tests helper utilities against one shared server level. MobGoalHelper adds and removes
 * door-breaking goals on a single zombie and on every zombie added to the level. PlatformItemHooks
 * decides foil from an enchanted stack, and the platform target is reported. PlayerXpUtils
 * snapshots and restores a player's experience.
 */
package net.selreren.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_oblivious_core_obliviouscommon_5b8a478ce9164b5aac0ecb62efc25bf9_63fd816439142bef40ee010e97889b4f396c035ff973bfea6056a16a20cfed0fobliviouscommon023devjar.PlatformMethods;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.selreren.api.TestMod;
import net.selreren.api.multiplatform.platform.PlatformItemHooks;
import net.selreren.api.multiplatform.platform.goals.MobGoalHelper;
import net.selreren.api.util.player.PlayerXpUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpersTest {
    static ServerLevel level;

    @BeforeAll
    static void start(@TempDir Path world) {
        TestMod.load();
        level = new MinecraftServer(world).m_129783_();
    }

    /**
     * Counts entries of f_21345_ whose m_26015_ is a BreakDoorGoal, which shows whether repeated
     * applies stacked duplicates.
     */
    private static long doorGoals(Zombie zombie) {
        return zombie.f_21345_.m_148105_().stream().filter(g -> g.m_26015_() instanceof BreakDoorGoal).count();
    }

    @Test
    void doorBreakingGoalsOnTheZombiesOfALevel() {
        Zombie alone = new Zombie(level);
        // The predicate is given a Difficulty. Adding then removing leaves the zombie with no door
        // goal.
        MobGoalHelper.addBreakDoorGoal(alone, 1, d -> true);
        assertTrue(MobGoalHelper.hasBreakDoorGoal(alone));
        MobGoalHelper.removeBreakDoorGoal(alone);
        assertFalse(MobGoalHelper.hasBreakDoorGoal(alone));
        Zombie first = new Zombie(level);
        Zombie second = new Zombie(level);
        // first and second are added through m_47205_, which lets the level-wide helpers below
        // reach them.
        level.m_47205_(first);
        level.m_47205_(second);

        // Applied twice, yet each zombie ends with exactly one door goal and first.canBreakDoors()
        // is true.
        MobGoalHelper.applyBreakDoorGoalToZombies(level, d -> d == Difficulty.HARD);
        MobGoalHelper.applyBreakDoorGoalToZombies(level, d -> d == Difficulty.HARD);
        assertEquals(List.of(1L, 1L, true), List.of(doorGoals(first), doorGoals(second), first.canBreakDoors()));

        // Removal clears the goals and canBreakDoors on first.
        MobGoalHelper.removeBreakDoorGoalsFromZombies(level);
        assertEquals(List.of(0L, false), List.of(doorGoals(first), first.canBreakDoors()));
        level.setDifficulty(Difficulty.HARD);
        // With the difficulty now HARD, removing again is expected to leave second.canBreakDoors()
        // true.
        MobGoalHelper.removeBreakDoorGoalsFromZombies(level);
        assertTrue(second.canBreakDoors());
    }

    @Test
    void itemGlintAndThePlatformTarget() {
        ItemStack stack = new ItemStack(new Item());
        assertFalse(PlatformItemHooks.get().isFoil(stack.getItem(), stack));
        // A fresh stack is not foil until it is marked enchanted.
        stack.setEnchanted(true);

        assertTrue(PlatformItemHooks.get().isFoil(stack.getItem(), stack));
        // This test run reports "forge" as the platform target.
        assertEquals("forge", PlatformMethods.getCurrentTarget());
    }

    @Test
    void experienceSnapshotsAreRestoredOnceAndCleanedUp() {
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        player.f_36078_ = 5;
        player.f_36079_ = 100;
        player.f_36080_ = 0.5f;
        // Snapshots 5, 100 and 0.5 with the flag true. Zeroing the fields afterwards proves that
        // restore writes back from the snapshot, and shouldPreventXpDrop stays true until then.
        PlayerXpUtils.copyPlayerExperience(player, true);
        player.f_36078_ = 0;
        player.f_36079_ = 0;
        player.f_36080_ = 0f;
        assertTrue(PlayerXpUtils.shouldPreventXpDrop(player));

        // Restore writes the values back, ends the drop prevention and removes the stored data, so
        // a snapshot is used only once.
        PlayerXpUtils.restorePlayerExperience(player);

        assertEquals(List.of(5, 100, 0.5f), List.of(player.f_36078_, player.f_36079_, player.f_36080_));
        assertFalse(PlayerXpUtils.shouldPreventXpDrop(player));
        assertNull(PlayerXpUtils.getPlayerXpData(player));
        PlayerXpUtils.copyPlayerExperience(player, true);
        // cleanupPlayerData drops one player's snapshot, and cleanupUnrestoredData drops one taken
        // with the flag false, so neither path leaves data behind.
        PlayerXpUtils.cleanupPlayerData(player);
        assertNull(PlayerXpUtils.getPlayerXpData(player));
        PlayerXpUtils.copyPlayerExperience(player, false);
        PlayerXpUtils.cleanupUnrestoredData();
        assertNull(PlayerXpUtils.getPlayerXpData(player));
    }
}
