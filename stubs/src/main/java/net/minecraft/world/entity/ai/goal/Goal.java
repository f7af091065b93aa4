// Stand-in for Minecraft: one thing a mob may decide to do
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();

    public void start() {
    }
}
