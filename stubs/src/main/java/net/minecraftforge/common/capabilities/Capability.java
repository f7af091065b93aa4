// Stand-in for Forge: a capability, one per type, handed out by CapabilityManager.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
