// Stand-in for Minecraft: the patrol spawner's countdown
package net.minecraft.world.level.levelgen;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;

public class PatrolSpawner implements CustomSpawner {
    private int f_64562_;

    // Counts down to the next attempt, then waits 12000..13199 ticks again; this stand-in spawns nothing.
    @Override
    public int tick(ServerLevel level, boolean spawnMonsters, boolean spawnAnimals) {
        if (!spawnMonsters || !level.m_46469_().m_46207_(GameRules.f_46124_)) {
            return 0;
        }
        if (--f_64562_ > 0) {
            return 0;
        }
        f_64562_ += 12000 + level.f_46441_.m_188503_(1200);
        return 0;
    }
}
