package net.selreren.api.mixin.entity;

import net.selreren.api.interfaces.IGoalSelectorAccessor;
import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.entity.MobAIDecisionEvent;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin sur GoalSelector : mémorise le mob propriétaire et le type de sélecteur.
 * Intercepte le démarrage d'un goal pour dispatcher MobAIDecisionEvent.
 */
@Mixin(GoalSelector.class)
public class GoalSelectorMixin implements IGoalSelectorAccessor {

    /**
     * Stays null until MobMixin sets it at the end of the Mob constructor. Selectors not owned by
     * a Mob keep null and never dispatch the event.
     */
    @Unique private Mob runic$ownerMob;
    @Unique private String runic$selectorType;

    /**
     * Written by MobMixin once per selector. The owner and type are never cleared afterwards.
     */
    @Override public void runic$setOwnerMob(Mob m) { this.runic$ownerMob = m; }
    @Override public Mob runic$getOwnerMob() { return this.runic$ownerMob; }
    @Override public void runic$setSelectorType(String t) { this.runic$selectorType = t; }
    @Override public String runic$getSelectorType() { return this.runic$selectorType; }

    /**
     * Intercepte juste avant goal.start() dans tick.
     */
    @Redirect(
        method = "tick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/ai/goal/WrappedGoal;start()V"
        )
    )
    private void runic$onGoalStart(WrappedGoal wrappedGoal) {
        Mob mob = runic$getOwnerMob();
        if (mob == null) {
            wrappedGoal.start();
            return;
        }

        // Goals on both the goal and target selectors reach this point. Use the selector type to
        // tell them apart.
        MobAIDecisionEvent ev = new MobAIDecisionEvent(mob, wrappedGoal.m_26015_(), runic$getSelectorType());
        EventDispatcher.post(ev);
        if (!ev.isCancelled()) {
            // Cancelling keeps only this goal from starting; the rest of tick runs as usual.
            wrappedGoal.start();
        }
    }
}
