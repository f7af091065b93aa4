package net.selreren.api.multiplatform.platform.goals;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Goal operations that reach into platform-specific mob internals; MobGoalHelper goes through
 * get(). The platform's entry class sets IMPL.
 */
public interface PlatformMobGoalHelper {
    AtomicReference<PlatformMobGoalHelper> IMPL = new AtomicReference<>();

    boolean hasBreakDoorGoal(Zombie entity);

    void removeBreakDoorGoals(Zombie entity);

    void addBreakDoorGoal(Zombie zombie, int breakDoorTime, Predicate<Difficulty> difficultyPredicate);

    static PlatformMobGoalHelper get() {
        PlatformMobGoalHelper helper = IMPL.get();
        if (helper == null)
            throw new IllegalStateException("PlatformMobGoalHelper not initialized");
        return helper;
    }
}
