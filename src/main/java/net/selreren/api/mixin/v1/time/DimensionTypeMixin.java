/*
 * Makes the dimension's sky time and moon phase follow DynamicTimeAPI while the level held in the
 * Minecraft instance's f_91073_ field uses a custom cycle. timeOfDay is replaced outright by the
 * API's sky animation time. moonPhase keeps its own code and only has its 24000 divisor swapped.
 */
package net.selreren.api.mixin.v1.time;

import net.selreren.api.v1.time.DynamicTimeAPI;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DimensionType.class)
public abstract class DimensionTypeMixin {

    @Inject(method = "timeOfDay", at = @At("HEAD"), cancellable = true)
    private void overrideTimeOfDay(long gameTime, CallbackInfoReturnable<Float> cir) {
        Minecraft mc = Minecraft.m_91087_();
        // With no level there is nothing to check, so the vanilla computation runs unchanged.
        if (mc.f_91073_ == null) return;
        Level level = mc.f_91073_;
        if (DynamicTimeAPI.isCustomCycle(level)) {
            cir.setReturnValue(DynamicTimeAPI.getSkyAnimationTime(level, 0.0f));
        }
    }

    @ModifyConstant(method = "moonPhase", constant = @Constant(longValue = 24000L))
    private long modifyMoonPhaseConstant(long original, long gameTime) {
        Minecraft mc = Minecraft.m_91087_();
        Level level = mc.f_91073_;
        if (level != null && DynamicTimeAPI.isCustomCycle(level)) {
            // The divisor becomes twice the night length; for example, a night length of 15000
            // gives 30000.
            return DynamicTimeAPI.getNightLength(level) * 2L;
        }
        return original;
    }
}
