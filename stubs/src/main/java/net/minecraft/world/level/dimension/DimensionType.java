// Stand-in for Minecraft: a dimension's sky (sky light, sun angle, moon phase)
package net.minecraft.world.level.dimension;

public class DimensionType {
    private final boolean hasSkyLight;

    public DimensionType(boolean hasSkyLight) {
        this.hasSkyLight = hasSkyLight;
    }

    public boolean f_223549_() {
        return hasSkyLight;
    }

    // Sun angle 0..1 for the day time: 0 at noon, 0.5 at midnight, eased around sunrise and sunset.
    public float timeOfDay(long dayTime) {
        double fraction = (dayTime % 24000L) / 24000.0 - 0.25;
        if (fraction < 0) {
            fraction += 1.0;
        }
        double eased = 0.5 - Math.cos(fraction * Math.PI) / 2.0;
        return (float) ((fraction * 2.0 + eased) / 3.0);
    }

    // Moon phase 0..7, one phase per day.
    public int moonPhase(long dayTime) {
        return (int) (dayTime / 24000L % 8L + 8L) % 8;
    }
}
