/*
 * Replaces the phantom spawner's tick when the server level runs a custom cycle; otherwise vanilla
 * runs. It checks the spawn flag and game rule, then a shadowed countdown whose reload is rescaled
 * through DynamicTimeAPI.realFromVirtual, then runs per-player checks. For each player who passes,
 * a group of phantoms is created at a random point near them, and the number created is returned.
 */
package net.selreren.api.mixin.v1.time;

import net.selreren.api.v1.time.DynamicTimeAPI;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.PhantomSpawner;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PhantomSpawner.class)
public abstract class PhantomSpawnerMixin implements CustomSpawner {

    @Shadow private int f_64573_;

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void injectTick(
        ServerLevel serverLevel,
        boolean spawnMonsters,
        boolean spawnAnimals,
        CallbackInfoReturnable<Integer> cir
    ) {
        if (!DynamicTimeAPI.isCustomCycle(serverLevel)) return;

        if (!spawnMonsters) {
            cir.setReturnValue(0);
            return;
        }
        if (!serverLevel.m_46469_().m_46207_(GameRules.f_46155_)) {
            cir.setReturnValue(0);
            return;
        }
        RandomSource random = serverLevel.f_46441_;
        --this.f_64573_;
        if (this.f_64573_ > 0) {
            cir.setReturnValue(0);
            return;
        }
        
        // Before rescaling, baseDelay ranges from 1200 to 2380, that is (60 + 0..59) * 20. The
        // counter is at or below 0 here, so adding carries any overshoot, and the reload happens
        // before the gates below.
        int baseDelay = (60 + random.m_188503_(60)) * 20;
        this.f_64573_ += (int)DynamicTimeAPI.realFromVirtual(serverLevel, baseDelay);
        
        if (serverLevel.m_7445_() < 5 && serverLevel.m_6042_().f_223549_()) {
            cir.setReturnValue(0);
            return;
        }
        int spawned = 0;
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_5833_()) continue;
            BlockPos playerPos = player.m_20183_();
            if (serverLevel.m_6042_().f_223549_()
                    && (playerPos.m_123342_() < serverLevel.m_5736_() || !serverLevel.m_45527_(playerPos))) continue;

            DifficultyInstance diff = serverLevel.m_6436_(playerPos);
            if (!diff.m_19049_(random.m_188501_() * 3.0F)) continue;

            // Clamping to at least 1 keeps the random bound on the rest check positive.
            int timeSinceRest = Mth.m_14045_(
                player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12992_)),
                1,
                Integer.MAX_VALUE
            );
            long restThresholdVirtual = 72000L;
            // The threshold scales with the cycle: a 48000 cycle gives 72000 * 48000 / 24000 =
            // 144000, computed in long. A player passes only when a roll below timeSinceRest
            // reaches the threshold, so timeSinceRest must exceed it.
            long restThresholdReal = restThresholdVirtual * DynamicTimeAPI.getCycleLength(serverLevel) / 24000L;
            if (random.m_188503_(timeSinceRest) < restThresholdReal) continue;

            // The point is moved 20 to 34 through m_6630_ and -10 to +10 through each of the other
            // two calls.
            BlockPos spawnPos = playerPos.m_6630_(20 + random.m_188503_(15))
                                         .m_122030_(-10 + random.m_188503_(21))
                                         .m_122020_(-10 + random.m_188503_(21));
            
            BlockState state = serverLevel.m_8055_(spawnPos);
            FluidState fluid = serverLevel.m_6425_(spawnPos);
            if (!NaturalSpawner.m_47056_(serverLevel, spawnPos, state, fluid, EntityType.f_20509_)) continue;
            
            SpawnGroupData groupData = null;
            // Group size is 1 plus a roll from 0 up to the m_19028_ value. Each phantom's
            // groupData is passed to the next m_6518_ call, so the whole group shares it.
            int waveSize = 1 + random.m_188503_(diff.m_19048_().m_19028_() + 1);
            for (int n = 0; n < waveSize; n++) {
                Phantom phantom = EntityType.f_20509_.m_20615_(serverLevel);
                if (phantom != null) {
                    phantom.m_20035_(spawnPos, 0.0F, 0.0F);
                    groupData = phantom.m_6518_(serverLevel, diff, MobSpawnType.NATURAL, groupData, null);
                    serverLevel.m_47205_(phantom);
                    // Only phantoms that were actually created are counted.
                    spawned++;
                }
            }
        }
        cir.setReturnValue(spawned);
    }
}
