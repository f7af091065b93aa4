// Stand-in for Minecraft: a named phase of the ender dragon's behaviour
package net.minecraft.world.entity.boss.enderdragon.phases;

public final class EnderDragonPhase<T> {
    public static final EnderDragonPhase<Object> LANDING = new EnderDragonPhase<>("Landing");
    public static final EnderDragonPhase<Object> HOVERING = new EnderDragonPhase<>("Hover");

    private final String name;

    private EnderDragonPhase(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
