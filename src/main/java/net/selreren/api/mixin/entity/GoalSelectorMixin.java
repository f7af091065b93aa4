package net.selreren.api.mixin.entity;

import java.util.Iterator;

import net.selreren.api.interfaces.IGoalSelectorAccessor;
import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.entity.MobAIDecisionEvent;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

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
    @Inject(
        method = "tick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/ai/goal/WrappedGoal;start()V"
        ),
        cancellable = true,
        locals = LocalCapture.CAPTURE_FAILSOFT
    )
    private void runic$onGoalStart(
            CallbackInfo ci,
            ProfilerFiller profilerFiller,
            Iterator<WrappedGoal> iterator,
            WrappedGoal wrappedGoal) {
        // The parameters after ci are locals captured from tick. With CAPTURE_FAILSOFT, a
        // signature mismatch skips this injection instead of failing the load.
        Mob mob = runic$getOwnerMob();
        if (mob == null) return;

        // Goals on both the goal and target selectors reach this point. Use the selector type to
        // tell them apart.
        MobAIDecisionEvent ev = new MobAIDecisionEvent(mob, wrappedGoal.m_26015_(), runic$getSelectorType());
        EventDispatcher.post(ev);
        if (ev.isCancelled()) {
            // Cancelling returns from tick right here. This goal is not started, and goals later
            // in the iteration are not reached this tick.
            ci.cancel();
        }
    }
}
