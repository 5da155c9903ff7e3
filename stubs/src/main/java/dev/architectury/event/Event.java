package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Architectury's Event: listeners of one type, called in order through the invoker. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    private Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            // Every listener runs and null is returned; Architectury's result events stop at an
            // interrupting listener.
            for (T listener : List.copyOf(listeners)) method.invoke(listener, args);
            return null;
        });
    }

    public static <T> Event<T> of(Class<T> type) {
        return new Event<>(type);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
