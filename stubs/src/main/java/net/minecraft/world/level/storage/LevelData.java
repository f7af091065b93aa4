// Stand-in for Minecraft: a level's stored data as every level sees it
package net.minecraft.world.level.storage;

public interface LevelData {
    long m_6792_();
}
