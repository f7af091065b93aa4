/*
 * Checks how EventDispatcher matches events to listeners. A listener registered for a class also
 * hears events of its subclasses. A listener that cancels an event leaves it cancelled for the
 * code that posted it.
 */
package net.selreren.api.multiplatform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.selreren.api.multiplatform.event.ObliviousEvent;

import org.junit.jupiter.api.Test;

class EventDispatcherTest {
    static class Ping extends ObliviousEvent {
    }

    static class LoudPing extends Ping {
    }

    @Test
    void listenersHearTheirClassAndItsSubclassesAndMayCancel() {
        List<String> heard = new ArrayList<>();
        EventDispatcher.register(LoudPing.class, e -> heard.add("loud"));
        EventDispatcher.register(Ping.class, e -> {
            heard.add("ping");
            e.setCancelled(true);
        });
        LoudPing loud = new LoudPing();

        EventDispatcher.post(loud);
        EventDispatcher.post(new Ping());

        // Posting the LoudPing reaches both listeners, adding "loud" then "ping". The plain Ping
        // reaches only the Ping listener, because a listener for a subclass does not hear its
        // superclass, giving three entries.
        assertEquals(List.of("loud", "ping", "ping"), heard);
        assertTrue(loud.isCancelled());
    }
}
