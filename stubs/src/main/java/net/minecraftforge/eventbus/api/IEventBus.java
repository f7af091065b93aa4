// Stand-in for Forge: the event bus's interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * A Class registers its static @SubscribeEvent methods, any other object its instance ones.
     */
    void register(Object target);

    /**
     * Calls the consumer with every posted event of the type.
     */
    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /**
     * Calls every listener whose parameter accepts the event; answers whether it ended cancelled.
     */
    boolean post(Event event);
}
