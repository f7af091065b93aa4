package net.selreren.api.multiplatform.platform.goals;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Facade for common goal operations across mob types.
 * Provides convenience methods for configuring standard behaviors like door breaking.
 */
public class MobGoalHelper {

    /**
     * Check if a zombie has the break door goal.
     */
    public static boolean hasBreakDoorGoal(Zombie zombie) {
        // All methods delegate to whatever PlatformMobGoalHelper.get() returns.
        return PlatformMobGoalHelper.get().hasBreakDoorGoal(zombie);
    }

    /**
     * Remove all door-breaking goals from a zombie.
     */
    public static void removeBreakDoorGoal(Zombie zombie) {
        PlatformMobGoalHelper.get().removeBreakDoorGoals(zombie);
    }

    /**
     * Add a door-breaking goal to a zombie with a difficulty predicate.
     *
     * @param zombie    The zombie mob
     * @param priority  Goal priority
     * @param predicate Predicate checking game difficulty
     */
    public static void addBreakDoorGoal(Zombie zombie, int priority, Predicate<Difficulty> predicate) {
        PlatformMobGoalHelper.get().addBreakDoorGoal(zombie, priority, predicate);
    }

    /**
     * Apply complete door-breaking config based on difficulty predicate.
     * Removes existing goal, enables door interaction, and re-adds with new condition.
     *
     * @param level     The server level
     * @param condition Condition to determine if zombies can break doors
     */
    public static void applyBreakDoorGoalToZombies(ServerLevel level, Predicate<Difficulty> condition) {
        // Removing the goals before adding one keeps a zombie from collecting one door goal per
        // call when this runs more than once. Every zombie returned by the level query is changed,
        // and each gets priority 4.
        level.m_45976_(Zombie.class, level.m_6857_().m_61946_().m_83215_()).forEach(z -> {
            removeBreakDoorGoal(z);
            z.m_34336_(true);
            addBreakDoorGoal(z, 4, condition);
        });
    }

    /**
     * Remove the door-breaking goals from all zombies, then enable door breaking
     * again only when the level difficulty is HARD.
     */
    public static void removeBreakDoorGoalsFromZombies(ServerLevel level) {
        // The difficulty is read again for each zombie rather than once before the loop.
        level.m_45976_(Zombie.class, level.m_6857_().m_61946_().m_83215_()).forEach(z -> {
            removeBreakDoorGoal(z);
            z.m_34336_(level.m_46791_() == Difficulty.HARD);
        });
    }
}
