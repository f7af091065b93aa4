// Stand-in for Minecraft: a monster that walks in patrols (leader flag, patrol target)
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PatrollingMonster extends Mob {
    private boolean patrolLeader;
    private BlockPos patrolTarget;

    public PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) {
        super(type, level);
    }

    // checkPatrollingMonsterSpawnRules: patrols never spawn on peaceful.
    public static boolean m_219025_(EntityType<? extends PatrollingMonster> type, LevelAccessor level,
                                    MobSpawnType reason, BlockPos pos, RandomSource random) {
        return level.m_46791_() != Difficulty.PEACEFUL;
    }

    public void m_33075_(boolean patrolLeader) {
        this.patrolLeader = patrolLeader;
    }

    public boolean isPatrolLeader() {
        return patrolLeader;
    }

    // findPatrolTarget: a point up to 500 blocks away on each axis.
    public void m_33068_() {
        RandomSource random = m_9236_().f_46441_;
        this.patrolTarget = m_20183_().m_122030_(-500 + random.m_188503_(1000)).m_122020_(-500 + random.m_188503_(1000));
    }

}
