// Stand-in for Forge's EventBus: listeners by event type and priority, cancellation, plain dispatch.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, boolean guessed) { }

    private final List<Listener> listeners = new ArrayList<>();
    private volatile Listener[] snapshot = new Listener[0];

    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = isClass ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                // Non-public methods are registered too, while Forge reads only public methods.
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
                m.setAccessible(true);
                Object self = isClass ? null : target;
                add(new Listener(m.getParameterTypes()[0], sub.priority(), sub.receiveCanceled(), e -> invoke(m, self, e), false));
            }
        }
    }

    private static void invoke(Method m, Object self, Event e) {
        try {
            m.invoke(self, e);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error r) throw r;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    public <T extends Event> void addListener(Consumer<T> listener) { addListener(EventPriority.NORMAL, listener); }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        Class<?> type = listenerType(listener);
        // When no type is found, the listener is offered every event and post swallows the
        // resulting ClassCastException. Forge instead throws IllegalStateException when it cannot
        // resolve the type.
        add(new Listener(type == null ? Event.class : type, priority, false, (Consumer<Event>) listener, type == null));
    }

    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        add(new Listener(type, priority, receiveCanceled, e -> listener.accept(type.cast(e)), false));
    }

    // A lambda or method reference keeps no generic type: look in the class that wrote it (its nest host, or the
    // captured receiver) for the single one-Event-parameter method; when there are several, dispatch guesses.
    private static Class<?> listenerType(Object listener) {
        Class<?> lc = listener.getClass();
        for (Method m : lc.getMethods())
            if (m.getName().equals("accept") && m.getParameterCount() == 1 && m.getParameterTypes()[0] != Object.class
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) return m.getParameterTypes()[0];
        List<Class<?>> hosts = new ArrayList<>();
        for (var f : lc.getDeclaredFields()) hosts.add(f.getType());
        hosts.add(lc.getNestHost());
        Class<?> found = null;
        for (Class<?> h : hosts) {
            for (Method m : h.getDeclaredMethods()) {
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])
                        || m.isAnnotationPresent(SubscribeEvent.class)) continue;
                if (found != null && found != m.getParameterTypes()[0]) return null;
                found = m.getParameterTypes()[0];
            }
            if (found != null) return found;
        }
        return null;
    }

    private void add(Listener l) {
        synchronized (listeners) {
            listeners.add(l);
            listeners.sort(Comparator.comparingInt(x -> x.priority().ordinal()));
            snapshot = listeners.toArray(new Listener[0]);
        }
    }

    public boolean post(Event event) {
        for (Listener l : snapshot) {
            if (!l.type().isInstance(event) || (event.isCanceled() && !l.receiveCanceled())) continue;
            if (!l.guessed()) { l.call().accept(event); continue; }
            try {
                l.call().accept(event);
            } catch (ClassCastException ex) {
                StackTraceElement[] st = ex.getStackTrace();
                if (st.length == 0 || !st[0].getClassName().equals(EventBus.class.getName())) throw ex;
            }
        }
        return event.isCanceled();
    }
}
