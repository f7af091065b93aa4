// Stand-in for Minecraft: the biome tags the code checks
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    // biomes where no patrol spawns
    public static final TagKey<Biome> f_215806_ = new TagKey<>(new ResourceLocation("without_patrol_spawns"));
}
