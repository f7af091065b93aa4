// Stand-in for Minecraft: the time command's reading of the day time
package net.minecraft.server.commands;

import net.minecraft.server.level.ServerLevel;

public class TimeCommand {
    public static int getDayTime(ServerLevel level) {
        return (int) (level.m_6106_().m_6792_() % 24000L);
    }
}
