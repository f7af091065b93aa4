// Stand-in for Forge: the event bus's interface.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /**
     * A Class registers its static @SubscribeEvent methods, any other object its instance ones.
     */
    void register(Object target);

    /**
     * Calls every listener whose parameter accepts the event; answers whether it ended cancelled.
     */
    boolean post(Event event);
}
