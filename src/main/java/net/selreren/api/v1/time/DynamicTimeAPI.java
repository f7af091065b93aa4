/*
 * Lets a world run a day/night cycle of custom length while sky rendering and time queries stay on
 * the vanilla 24000-tick scale. The settings live in the world's WorldTimeVariables. Every getter
 * and setter reaches them through safeVars, which repairs out-of-range values and syncs when it
 * changes anything, so even a read can write and broadcast. Setters clamp their input, keep the
 * cycle equal to day plus night, and sync on each call.
 */
package net.selreren.api.v1.time;

import net.selreren.api.network.variables.ObliviousVariables;
import net.selreren.api.v1.time.data.WorldTimeVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public final class DynamicTimeAPI {

    private static final int MAX_CYCLE_LENGTH = 96000;
    private static final int MAX_SEGMENT_LENGTH = 48000;
    private static final int MIN_CYCLE_LENGTH = 2000;
    private static final int MIN_SEGMENT_LENGTH = 1000;

    /**
     * Resets each field outside its range to the 24000/12000/12000 default, then forces the cycle
     * length to equal day plus night.
     */
    private static WorldTimeVariables safeVars(LevelAccessor level) {
        WorldTimeVariables vars = ObliviousVariables.getWorldVars(level, WorldTimeVariables.class);
        boolean fixed = false;

        if (!isValid(vars.cycleLength, MIN_CYCLE_LENGTH, MAX_CYCLE_LENGTH)) {
            vars.cycleLength = 24000;
            fixed = true;
        }

        if (!isValid(vars.dayLength, MIN_SEGMENT_LENGTH, MAX_SEGMENT_LENGTH)) {
            vars.dayLength = 12000;
            fixed = true;
        }

        if (!isValid(vars.nightLength, MIN_SEGMENT_LENGTH, MAX_SEGMENT_LENGTH)) {
            vars.nightLength = 12000;
            fixed = true;
        }

        // For example, day 12000 and night 6000 with a stored cycle of 24000 turn the cycle into
        // 18000. After the segment checks the sum already lies between 2000 and 96000, so the
        // clamp leaves it equal to the sum.
        int total = vars.dayLength + vars.nightLength;
        if (total != vars.cycleLength) {
            vars.cycleLength = Math.min(Math.max(total, MIN_CYCLE_LENGTH), MAX_CYCLE_LENGTH);
            fixed = true;
        }

        // Syncing only after a repair keeps plain reads from sending data on every call.
        if (fixed) {
            ObliviousVariables.sync(WorldTimeVariables.class, level);
        }

        return vars;
    }

    private static boolean isValid(int value, int min, int max) {
        return value >= min && value <= max && !Float.isNaN(value) && value != Integer.MIN_VALUE && value != Integer.MAX_VALUE;
    }

    public static void setCycleLength(LevelAccessor level, int length) {
        length = Math.min(Math.max(length, MIN_CYCLE_LENGTH), MAX_CYCLE_LENGTH);
        // Halving puts any odd tick on the night side: 5001 gives day 2500 and night 2501. Because
        // half is at least 1000, the sum always equals the clamped length.
        int half = length / 2;

        WorldTimeVariables vars = safeVars(level);
        vars.dayLength = Math.max(half, MIN_SEGMENT_LENGTH);
        vars.nightLength = Math.max(length - vars.dayLength, MIN_SEGMENT_LENGTH);
        vars.cycleLength = vars.dayLength + vars.nightLength;

        ObliviousVariables.sync(WorldTimeVariables.class, level);
    }

    public static void setNightLength(LevelAccessor level, int length) {
        length = Math.min(Math.max(length, MIN_SEGMENT_LENGTH), MAX_SEGMENT_LENGTH);

        WorldTimeVariables vars = safeVars(level);
        // Day length is kept, so the cycle grows or shrinks by exactly the change in night.
        vars.nightLength = length;
        vars.cycleLength = Math.min(Math.max(vars.dayLength + vars.nightLength, MIN_CYCLE_LENGTH), MAX_CYCLE_LENGTH);

        ObliviousVariables.sync(WorldTimeVariables.class, level);
    }

    public static void setDayLength(LevelAccessor level, int length) {
        length = Math.min(Math.max(length, MIN_SEGMENT_LENGTH), MAX_SEGMENT_LENGTH);

        WorldTimeVariables vars = safeVars(level);
        vars.dayLength = length;
        vars.cycleLength = Math.min(Math.max(vars.dayLength + vars.nightLength, MIN_CYCLE_LENGTH), MAX_CYCLE_LENGTH);

        ObliviousVariables.sync(WorldTimeVariables.class, level);
    }

    public static int getCycleLength(LevelAccessor level) {
        return safeVars(level).cycleLength;
    }

    public static int getNightLength(LevelAccessor level) {
        return safeVars(level).nightLength;
    }

    public static int getDayLength(LevelAccessor level) {
        return safeVars(level).dayLength;
    }

    public static boolean isCustomCycle(LevelAccessor level) {
        WorldTimeVariables vars = safeVars(level);
        return vars.cycleLength != 24000 || vars.dayLength != 12000 || vars.nightLength != 12000;
    }

    public static float getSkyAnimationTime(Level level, float partialTicks) {
        // Default cycles defer to the level's own calculation, leaving vanilla behaviour
        // unchanged.
        if (!isCustomCycle(level)) {
            return level.m_46942_(partialTicks);
        }

        WorldTimeVariables vars = safeVars(level);
        int cycle = vars.cycleLength;
        int dayLen = vars.dayLength;
        int nightLen = vars.nightLength;

        long dayTime = level.m_6106_().m_6792_();
        float currentTime = dayTime % cycle + partialTicks;

        // Map the position in the custom cycle onto the vanilla 24000-tick scale
        float mappedTime;
        // Day and night are each stretched to half of the 24000 scale. With cycle 18000, day 12000
        // and night 6000, tick 15000 is halfway through night and maps to 18000.
        if (currentTime < dayLen) {
            float dayProgress = currentTime / dayLen;
            mappedTime = 0 + dayProgress * 12000;
        } else {
            float nightProgress = (currentTime - dayLen) / nightLen;
            mappedTime = 12000 + nightProgress * 12000;
        }

        double phase = (mappedTime / 24000.0F - 0.25) % 1.0;
        // Java's remainder keeps the sign, so mapped times below 6000 come out negative and are
        // wrapped; for example, 0 gives -0.25 and then 0.75.
        if (phase < 0) phase += 1.0;
        double eased = 0.5 - Math.cos(phase * Math.PI) / 2.0;
        // Blends the linear phase with its cosine-eased form in a 2:1 ratio; the 18000 example has
        // phase 0.5 and eased 0.5, so it returns 0.5.
        return (float) ((phase * 2.0 + eased) / 3.0);
    }

    public static long getDayTime(Level level) {
        if (level == null) return 0L;
        return level.m_6106_().m_6792_();
    }

    public static long getRealTime(Level level) {
        if (level == null) return 0L;
        // Remainder of the day time by the cycle length, giving the position inside the current
        // cycle.
        return getDayTime(level) % getCycleLength(level);
    }

    public static long getVirtualTime(Level level) {
        if (level == null) return 0L;
        long real = getRealTime(level);
        int cycleLen = getCycleLength(level);
        // Scales that position onto 24000 ticks, so 9000 of an 18000 cycle gives 12000.
        return (long) ((real / (double) cycleLen) * 24000);
    }

    public static boolean isDayGameplay(Level level) {
        if (!isCustomCycle(level)) return level.m_46461_();
        long t = getRealTime(level);
        // Custom cycles put day first: ticks before the day length count as day, and the rest
        // count as night.
        return t < getDayLength(level);
    }

    public static boolean isNightGameplay(Level level) {
        if (!isCustomCycle(level)) return level.m_46462_();
        long t = getRealTime(level);
        return t >= getDayLength(level);
    }

    public static long getRealDayTime(LevelAccessor level) {
        if (level instanceof ServerLevel server) {
            return server.m_6106_().m_6792_();
        } else if (level instanceof Level plainLevel) {
            return plainLevel.m_6106_().m_6792_();
        }
        // Accessors that are not a Level yield 0.
        return 0L;
    }

    public static long realFromVirtual(LevelAccessor level, long vanillaTicks) {
        int cycleLen = getCycleLength(level);
        // Wraps the input to one vanilla day first. For example, 30000 becomes 6000, which is a
        // quarter of the day and gives 4500 in an 18000 cycle.
        return (long) ((vanillaTicks % 24000) / 24000.0 * cycleLen);
    }

    public static long virtualFromReal(LevelAccessor level, long realTicks) {
        int cycleLen = getCycleLength(level);
        // Unlike realFromVirtual, this does not wrap, so 27000 in an 18000 cycle gives 36000.
        return (long) ((realTicks / (double) cycleLen) * 24000);
    }
}
