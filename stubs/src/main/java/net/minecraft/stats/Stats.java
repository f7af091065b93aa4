// Stand-in for Minecraft: the statistics the code reads
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    // CUSTOM
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>("custom");
    // time since rest
    public static final ResourceLocation f_12992_ = new ResourceLocation("time_since_rest");
}
