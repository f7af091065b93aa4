package net.selreren.api.interfaces;

import net.minecraft.world.entity.Mob;

/**
 * Added to GoalSelector by GoalSelectorMixin: the mob that owns a selector and which of its
 * selectors it is ("goalSelector" or "targetSelector").
 */
public interface IGoalSelectorAccessor {
    void runic$setOwnerMob(Mob mob);

    Mob runic$getOwnerMob();

    void runic$setSelectorType(String type);

    String runic$getSelectorType();
}
