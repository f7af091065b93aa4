/*
 * When the level runs a custom cycle, the time command's day-time query reports the position
 * within that cycle instead of the vanilla value.
 */
package net.selreren.api.mixin.v1.time;

import net.selreren.api.v1.time.DynamicTimeAPI;
import net.minecraft.server.commands.TimeCommand;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TimeCommand.class)
public class TimeCommandMixin {

    @Inject(method = "getDayTime", at = @At("HEAD"), cancellable = true)
    private static void modifyGetDayTime(ServerLevel level, CallbackInfoReturnable<Integer> cir) {
        if (!DynamicTimeAPI.isCustomCycle(level)) return;
        
        // For example, an m_6792_ value of 50000 with a 48000 cycle reports 2000.
        cir.setReturnValue((int)(level.m_6106_().m_6792_() % DynamicTimeAPI.getCycleLength(level)));
    }
}
