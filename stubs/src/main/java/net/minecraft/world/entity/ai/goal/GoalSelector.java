// Stand-in for Minecraft: a mob's set of goals, starting the usable ones each tick
package net.minecraft.world.entity.ai.goal;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Starts each usable idle goal per tick and never stops any, unlike Minecraft's priority-based
 * selector.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }

    public void tick() {
        ProfilerFiller profilerFiller = ProfilerFiller.INACTIVE;
        profilerFiller.push("goalSelector");
        Iterator<WrappedGoal> iterator = availableGoals.iterator();
        while (iterator.hasNext()) {
            WrappedGoal wrappedGoal = iterator.next();
            if (!wrappedGoal.isRunning() && wrappedGoal.canUse()) {
                wrappedGoal.start();
            }
        }
        profilerFiller.pop();
    }
}
