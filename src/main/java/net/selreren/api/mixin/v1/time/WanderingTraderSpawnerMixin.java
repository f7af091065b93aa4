/*
 * Replaces the wandering trader spawner's tick under a custom cycle while keeping vanilla's
 * shadowed counters. f_35910_ counts ticks between checks. f_35911_ counts down to the next
 * attempt and is reset to one cycle length. f_35912_ holds the spawn chance. The latter two are
 * passed to f_35909_ as they change, and the actual spawn goes through the shadowed m_35915_.
 */
package net.selreren.api.mixin.v1.time;

import net.selreren.api.v1.time.DynamicTimeAPI;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.WanderingTraderSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.ServerLevelData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WanderingTraderSpawner.class)
public abstract class WanderingTraderSpawnerMixin {

    @Shadow @Final private ServerLevelData f_35909_;
    @Shadow private int f_35910_;
    @Shadow private int f_35911_;
    @Shadow private int f_35912_;
    @Shadow @Final private RandomSource f_35908_;

    @Shadow // Méthode privée à accéder
    protected abstract boolean m_35915_(ServerLevel level);

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void remapSpawnLogic(ServerLevel serverLevel, boolean spawnMonsters, boolean spawnAnimals, CallbackInfoReturnable<Integer> cir) {
        if (!DynamicTimeAPI.isCustomCycle(serverLevel)) return;
        if (!serverLevel.m_46469_().m_46207_(GameRules.f_46125_)) {
            cir.setReturnValue(0);
            return;
        }
        // The floor of 1 keeps the countdown moving even if the rescaled value is 0.
        int tickStep = (int)Math.max(1L, DynamicTimeAPI.realFromVirtual(serverLevel, 1200L));
        if (--this.f_35910_ > 0) {
            cir.setReturnValue(0);
            return;
        }
        this.f_35910_ = tickStep;
        // A check happens every tickStep ticks and subtracts tickStep, so an attempt comes after
        // roughly one cycle length of ticks.
        this.f_35911_ -= tickStep;
        this.f_35909_.m_6391_(this.f_35911_);
        if (this.f_35911_ > 0) {
            cir.setReturnValue(0);
            return;
        }
        this.f_35911_ = DynamicTimeAPI.getCycleLength(serverLevel);
        if (!serverLevel.m_46469_().m_46207_(GameRules.f_46134_)) {
            cir.setReturnValue(0);
            return;
        }
        int previousChance = this.f_35912_;
        this.f_35912_ = Mth.m_14045_(this.f_35912_ + 25, 25, 75);
        this.f_35909_.m_6387_(this.f_35912_);
        // The roll uses the chance from before the increase. At 25, rolls of 0 to 25 pass (26 of
        // 100) and the stored chance becomes 50. The chance caps at 75 and drops back to 25 after
        // a spawn.
        if (this.f_35908_.m_188503_(100) > previousChance) {
            cir.setReturnValue(0);
            return;
        }
        
        if (oblivious_core$invokeSpawn(serverLevel)) {
            this.f_35912_ = 25;
            cir.setReturnValue(1);
        } else {
            cir.setReturnValue(0);
        }
    }

    @Unique
    private boolean oblivious_core$invokeSpawn(ServerLevel level) {
        return this.m_35915_(level);
    }
}
