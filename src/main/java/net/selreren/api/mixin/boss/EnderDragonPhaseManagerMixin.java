/*
 * Hooks the start of EnderDragonPhaseManager.setPhase so that each phase request is announced as a
 * BossPhaseChanged event. The event carries the manager's dragon and the phase's toString text and
 * is posted through EventDispatcher.
 */
package net.selreren.api.mixin.boss;

import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.boss.BossEvents;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnderDragonPhaseManager.class)
public class EnderDragonPhaseManagerMixin {
    @Shadow @Final
    private EnderDragon f_31409_;

    @Inject(method = "setPhase", at=@At("HEAD"))
    private void onSetPhase(EnderDragonPhase<?> enderDragonPhase, CallbackInfo ci) {
        // At HEAD this runs on every call, before vanilla handling, so listeners cannot assume the
        // dragon has already entered the phase.
        BossEvents.BossPhaseChanged event = new BossEvents.BossPhaseChanged(this.f_31409_, enderDragonPhase.toString());
        EventDispatcher.post(event);
    }
}
