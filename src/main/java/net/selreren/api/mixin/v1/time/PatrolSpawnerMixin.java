/*
 * Replaces the patrol spawner's tick when the server level runs a custom cycle; otherwise the
 * method returns without setting a value and vanilla runs. The replacement walks a series of
 * gates, and each one ends the tick with 0: spawn flag and game rule, a shadowed countdown,
 * elapsed cycles, random rolls, the chosen player, the target area and its biome. The countdown
 * reload is rescaled through DynamicTimeAPI.realFromVirtual, and elapsed cycles are counted with
 * the custom cycle length. Once every gate passes, the loop places a leader and then followers
 * through spawnPatrolMember.
 */
package net.selreren.api.mixin.v1.time;

import net.selreren.api.v1.time.DynamicTimeAPI;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.PatrolSpawner;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PatrolSpawner.class)
public abstract class PatrolSpawnerMixin implements CustomSpawner {

    @Shadow private int f_64562_;

    /**
     * Replaces the patrol spawn logic when a custom cycle is active, remapping the spawn delay to virtual time.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void tickCustom(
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
        if (!serverLevel.m_46469_().m_46207_(GameRules.f_46124_)) {
            cir.setReturnValue(0);
            return;
        }
        RandomSource random = serverLevel.f_46441_;
        --this.f_64562_;
        if (this.f_64562_ > 0) {
            cir.setReturnValue(0);
            return;
        }
        // The counter is at most 0 here, so adding keeps any overshoot. The reload is set before
        // the remaining gates, so a tick that fails one of them still waits a full rescaled delay:
        // the virtual 12000 plus a random part bounded by the rescaled 1200.
        this.f_64562_ += (int)(DynamicTimeAPI.realFromVirtual(serverLevel, 12000L)
                + random.m_188503_((int)DynamicTimeAPI.realFromVirtual(serverLevel, 1200L)));
        
        int cycleLen = DynamicTimeAPI.getCycleLength(serverLevel);
        // For example, m_46467_ of 250000 with cycleLen 48000 gives 5 and passes the check below,
        // while 239999 gives 4 and ends the tick. A non-positive cycleLen falls back to dividing
        // by 24000.
        long daysSinceStart = cycleLen > 0 ? serverLevel.m_46467_() / cycleLen : serverLevel.m_46467_() / 24000L;
        
        if (daysSinceStart < 5L || !serverLevel.m_46461_()) {
            cir.setReturnValue(0);
            return;
        }
        if (random.m_188503_(5) != 0) {
            cir.setReturnValue(0);
            return;
        }
        int playersCount = serverLevel.m_6907_().size();
        if (playersCount < 1) {
            cir.setReturnValue(0);
            return;
        }
        Player player = serverLevel.m_6907_().get(random.m_188503_(playersCount));
        if (player.m_5833_()) {
            cir.setReturnValue(0);
            return;
        }
        if (serverLevel.m_8736_(player.m_20183_(), 2)) {
            cir.setReturnValue(0);
            return;
        }
        // Each offset is 24 to 47 in magnitude, with an independently chosen sign.
        int dx = (24 + random.m_188503_(24)) * (random.m_188499_() ? -1 : 1);
        int dz = (24 + random.m_188503_(24)) * (random.m_188499_() ? -1 : 1);
        BlockPos.MutableBlockPos pos = player.m_20183_().m_122032_().m_122184_(dx, 0, dz);
        if (!serverLevel.m_151572_(pos.m_123341_() - 10, pos.m_123343_() - 10, pos.m_123341_() + 10, pos.m_123343_() + 10)) {
            cir.setReturnValue(0);
            return;
        }
        Holder<Biome> biome = serverLevel.m_204166_(pos);
        if (biome.m_203656_(BiomeTags.f_215806_)) {
            cir.setReturnValue(0);
            return;
        }
        int spawned = 0;
        // For example, an m_19056_ value of 1.5 gives 3 passes and a value of 0 gives 1.
        int waves = (int)Math.ceil(serverLevel.m_6436_(pos).m_19056_()) + 1;
        for (int p = 0; p < waves; p++) {
            // The count rises before the attempt, so the return value counts passes started,
            // including a leader pass that fails and breaks the loop.
            spawned++;
            pos.m_142448_(serverLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_());
            
            if (p == 0) {
                if (!oblivious_core$spawnPatrolMember(serverLevel, pos, random, true)) {
                    break;
                }
            } else {
                oblivious_core$spawnPatrolMember(serverLevel, pos, random, false);
            }
            // Between passes, both coordinates read and set here drift by the difference of two
            // rolls of 0 to 4, which is -4 to +4. The heightmap lookup at the top of the next pass
            // then resets the remaining coordinate.
            pos.m_142451_(pos.m_123341_() + random.m_188503_(5) - random.m_188503_(5));
            pos.m_142443_(pos.m_123343_() + random.m_188503_(5) - random.m_188503_(5));
        }
        
        cir.setReturnValue(spawned);
    }

    /**
     * Returns false as soon as either placement check fails or creation yields null; only the
     * leader pass acts on this result. A leader is flagged through m_33075_(true) and m_33068_(),
     * and every member is positioned at pos, passed through m_6518_ and handed to m_47205_.
     */
    @Unique
    private boolean oblivious_core$spawnPatrolMember(
        ServerLevel level,
        BlockPos pos,
        RandomSource random,
        boolean leader
    ) {
        BlockState state = level.m_8055_(pos);
        if (!NaturalSpawner.m_47056_(level, pos, state, state.m_60819_(), EntityType.f_20513_)) {
            return false;
        }
        if (!PatrollingMonster.m_219025_(EntityType.f_20513_, level, MobSpawnType.PATROL, pos, random)) {
            return false;
        }
        PatrollingMonster mob = EntityType.f_20513_.m_20615_(level);
        if (mob == null) {
            return false;
        }
        if (leader) {
            mob.m_33075_(true);
            mob.m_33068_();
        }
        mob.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.PATROL, null, null);
        level.m_47205_(mob);
        return true;
    }
}
