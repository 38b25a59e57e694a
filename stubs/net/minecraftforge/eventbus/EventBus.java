// Stand-in for the host (Forge 1.20.1), not its real code: only what peltetec calls.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Subscribes the @SubscribeEvent methods of an object; post hands an event on, highest priority first. */
public final class EventBus {
    private record Handler(Object target, Method method, Class<?> type, EventPriority priority) {}

    private final List<Handler> handlers = new ArrayList<>();

    public synchronized void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s != null && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                handlers.add(new Handler(target, m, m.getParameterTypes()[0], s.priority()));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /** Returns whether the event was cancelled; once it is, later handlers don't get it. */
    public boolean post(Event event) {
        for (Handler h : List.copyOf(handlers)) {
            if (event.isCanceled()) break;
            if (!h.type().isInstance(event)) continue;
            try {
                h.method().invoke(h.target(), event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
