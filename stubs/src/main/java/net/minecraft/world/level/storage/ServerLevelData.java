// Stand-in for Minecraft: a level's stored data on the server (wandering trader schedule)
package net.minecraft.world.level.storage;

public interface ServerLevelData extends LevelData {
    void m_6391_(int delay);

    void m_6387_(int chance);

    // Stub-only.
    int getWanderingTraderSpawnDelay();

    // Stub-only.
    int getWanderingTraderSpawnChance();
}
