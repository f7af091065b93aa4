/*
 * Runs at the end of the two-argument Mob constructor and tags the goal selector and target
 * selector with the owning mob and a label. GoalSelectorMixin reads these when a goal starts: a
 * selector with no owner starts its goal without posting MobAIDecisionEvent, and the label becomes
 * that event's selector type.
 */
package net.selreren.api.mixin.entity;

import net.selreren.api.interfaces.IGoalSelectorAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin sur {@link Mob}.
 * Câble les accessors IGoalSelectorAccessor.
 */
@Mixin(Mob.class)
public abstract class MobMixin {

    @Shadow @Final protected GoalSelector f_21345_;  // goalSelector
    @Shadow @Final protected GoalSelector f_21346_;  // targetSelector

    /**
     * TAIL is required because the final selector fields are only set during construction; at HEAD
     * they are still null, instanceof fails and neither selector gets tagged.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/world/level/Level;)V", at = @At("TAIL"))
    private void runic$initGoals(EntityType<?> type, Level level, CallbackInfo ci) {
        // The pattern match only succeeds because GoalSelectorMixin makes GoalSelector implement
        // IGoalSelectorAccessor.
        if (this.f_21345_ instanceof IGoalSelectorAccessor goalAccessor) {
            goalAccessor.runic$setOwnerMob((Mob) (Object) this);
            goalAccessor.runic$setSelectorType("goalSelector");
        }
        if (this.f_21346_ instanceof IGoalSelectorAccessor targetAccessor) {
            targetAccessor.runic$setOwnerMob((Mob) (Object) this);
            targetAccessor.runic$setSelectorType("targetSelector");
        }
    }
}
