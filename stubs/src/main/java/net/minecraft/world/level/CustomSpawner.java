// Stand-in for Minecraft: a spawner a server level ticks (phantoms, patrols, traders)
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface CustomSpawner {
    int tick(ServerLevel level, boolean spawnMonsters, boolean spawnAnimals);
}
