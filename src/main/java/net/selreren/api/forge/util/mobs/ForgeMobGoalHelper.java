/*
 * Reads and edits a zombie's goal collection f_21345_ to test for, strip or add BreakDoorGoal
 * entries, matching each wrapper by the goal its m_26015_ returns.
 */
package net.selreren.api.forge.util.mobs;

import java.util.function.Predicate;

import net.selreren.api.multiplatform.platform.goals.PlatformMobGoalHelper;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.monster.Zombie;

public class ForgeMobGoalHelper implements PlatformMobGoalHelper {

    @Override
    public boolean hasBreakDoorGoal(Zombie entity) {
        return entity.f_21345_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof BreakDoorGoal);
    }

    @Override
    public void removeBreakDoorGoals(Zombie entity) {
        entity.f_21345_.m_148105_().removeIf(g -> g.m_26015_() instanceof BreakDoorGoal);
    }

    @Override
    public void addBreakDoorGoal(Zombie zombie, int breakDoorTime, Predicate<Difficulty> difficultyPredicate) {
        // breakDoorTime serves twice, as the first argument to m_25352_ and as the new goal's own
        // time value.
        zombie.f_21345_.m_25352_(breakDoorTime, new BreakDoorGoal(zombie, breakDoorTime, difficultyPredicate));
    }
}
