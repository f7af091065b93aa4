package net.selreren.api.multiplatform.event.entity;

import net.selreren.api.multiplatform.event.ObliviousEvent;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Posted just before a mob starts a goal. Cancelling it keeps the goal from starting.
 */
public class MobAIDecisionEvent extends ObliviousEvent {
    public final Mob mob;
    public final Goal goal;
    /**
     * "goalSelector" or "targetSelector": which of the mob's selectors is starting the goal.
     */
    public final String selectorType;

    public MobAIDecisionEvent(Mob mob, Goal goal, String selectorType) {
        this.mob = mob;
        this.goal = goal;
        this.selectorType = selectorType;
    }
}
