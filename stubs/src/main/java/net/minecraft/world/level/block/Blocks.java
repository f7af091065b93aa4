// Stand-in for Minecraft: the blocks the code and the stand-ins use
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    // water
    public static final Block f_49990_ = new Block("water");
    // lava
    public static final Block f_49991_ = new Block("lava");
}
