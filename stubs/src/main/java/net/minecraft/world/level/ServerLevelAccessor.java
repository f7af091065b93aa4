// Stand-in for Minecraft: a level on the server side, as spawn code sees it
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
