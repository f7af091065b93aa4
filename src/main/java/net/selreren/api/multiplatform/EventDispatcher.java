package net.selreren.api.multiplatform;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.selreren.api.multiplatform.event.ObliviousEvent;

/**
 * The mod's own event bus. Platform bridges and mixins post here; other mods listen here.
 */
public final class EventDispatcher {
    private static final Map<Class<?>, List<Consumer<?>>> LISTENERS = new ConcurrentHashMap<>();

    private EventDispatcher() {
    }

    /**
     * Listeners of a class also receive its subclasses' events, in registration order.
     */
    public static <T extends ObliviousEvent> void register(Class<T> type, Consumer<T> listener) {
        LISTENERS.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * Delivers the event to the listeners of its own class first, then to those of each superclass.
     * Cancelling does not stop delivery; callers read isCancelled once post returns.
     */
    @SuppressWarnings("unchecked")
    public static void post(ObliviousEvent event) {
        for (Class<?> type = event.getClass(); type != null; type = type.getSuperclass()) {
            List<Consumer<?>> listeners = LISTENERS.get(type);
            if (listeners == null) continue;
            for (Consumer<?> listener : listeners) {
                ((Consumer<ObliviousEvent>) listener).accept(event);
            }
        }
    }
}
