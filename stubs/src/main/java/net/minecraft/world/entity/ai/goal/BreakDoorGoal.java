// Stand-in for Minecraft: a mob's goal of breaking doors, allowed by difficulty
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

/**
 * Usable when the predicate accepts the difficulty; Minecraft also needs a door nearby.
 */
public class BreakDoorGoal extends Goal {
    private final Mob mob;
    private final int doorBreakTime;
    private final Predicate<Difficulty> validDifficulties;

    public BreakDoorGoal(Mob mob, int doorBreakTime, Predicate<Difficulty> validDifficulties) {
        this.mob = mob;
        this.doorBreakTime = doorBreakTime;
        this.validDifficulties = validDifficulties;
    }

    @Override
    public boolean canUse() {
        return validDifficulties.test(mob.m_9236_().m_46791_());
    }

}
