// Stand-in for Minecraft: the phantom spawner's countdown
package net.minecraft.world.level.levelgen;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;

public class PhantomSpawner implements CustomSpawner {
    private int f_64573_;

    // Counts down to the next attempt, then waits 60..119 seconds again; this stand-in spawns nothing.
    @Override
    public int tick(ServerLevel level, boolean spawnMonsters, boolean spawnAnimals) {
        if (!spawnMonsters || !level.m_46469_().m_46207_(GameRules.f_46155_)) {
            return 0;
        }
        if (--f_64573_ > 0) {
            return 0;
        }
        f_64573_ += (60 + level.f_46441_.m_188503_(60)) * 20;
        return 0;
    }
}
