// Stand-in for Forge: listener priorities (this bus calls listeners in the order they were added)
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL
}
