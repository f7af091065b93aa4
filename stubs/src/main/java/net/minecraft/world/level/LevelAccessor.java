// Stand-in for Minecraft: what spawn rules and events may ask of any level
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public interface LevelAccessor {
    Difficulty m_46791_();
}
