/*
 * The program's event bus, keyed by listener interface: listeners register under an owner for a
 * listener type, and notify hands each listener of that type to the notification strategy, in the
 * order they registered, on the calling thread. A failing listener does not stop the others: its
 * exception goes to the error handlers (or the log), unless the caller asks to get it. While a veto is held for a type, its events
 * are dropped.
 */
package com.ur.util.event;

import com.ur.util.logging.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventNotificationService {

    private static final class Registration {
        final Object owner;
        final Object listener;

        Registration(Object owner, Object listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    private static final Map<Class<?>, List<Registration>> REGISTRATIONS = new LinkedHashMap<Class<?>, List<Registration>>();
    private static final Map<Class<?>, Integer> VETOES = new LinkedHashMap<Class<?>, Integer>();
    private static final List<Thread.UncaughtExceptionHandler> ERROR_HANDLERS = new CopyOnWriteArrayList<Thread.UncaughtExceptionHandler>();

    private EventNotificationService() {
    }

    public static synchronized <T> void register(Object owner, Class<T> listenerType, T listener) {
        List<Registration> registrations = REGISTRATIONS.computeIfAbsent(listenerType, k -> new ArrayList<Registration>());
        for (Registration each : registrations) {
            if (each.owner == owner && each.listener == listener) {
                return;
            }
        }
        registrations.add(new Registration(owner, listener));
    }

    /** Removes what the owner registered for the listener type. */
    public static synchronized void unregister(Object owner, Class<?> listenerType) {
        List<Registration> registrations = REGISTRATIONS.get(listenerType);
        if (registrations != null) {
            registrations.removeIf(each -> each.owner == owner);
        }
    }

    /** Removes every registration that the object owns or is. */
    public static synchronized void unregister(Object ownerOrListener) {
        for (List<Registration> each : REGISTRATIONS.values()) {
            each.removeIf(registration -> registration.owner == ownerOrListener || registration.listener == ownerOrListener);
        }
    }

    static synchronized void unregisterListener(Class<?> listenerType, Object listener) {
        List<Registration> registrations = REGISTRATIONS.get(listenerType);
        if (registrations != null) {
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext();) {
                if (it.next().listener == listener) {
                    it.remove();
                    return;
                }
            }
        }
    }

    public static <T> void notify(Class<T> listenerType, NotificationStrategy<T> strategy) {
        notify(listenerType, strategy, true);
    }

    /** Without catching, the first failing listener's exception ends the notification and reaches the caller. */
    public static <T> void notify(Class<T> listenerType, NotificationStrategy<T> strategy, boolean catchExceptions) {
        List<Object> listeners = new ArrayList<Object>();
        synchronized (EventNotificationService.class) {
            if (VETOES.containsKey(listenerType)) {
                return;
            }
            List<Registration> registrations = REGISTRATIONS.get(listenerType);
            if (registrations != null) {
                for (Registration each : registrations) {
                    listeners.add(each.listener);
                }
            }
        }
        for (Object each : listeners) {
            try {
                strategy.notify(listenerType.cast(each));
            } catch (RuntimeException | Error e) {
                if (!catchExceptions) {
                    throw e;
                }
                handleError(e);
            }
        }
    }

    public static void addErrorHandler(Thread.UncaughtExceptionHandler handler) {
        ERROR_HANDLERS.add(handler);
    }

    /** Drops the events of the listener type until the returned subscription is disposed. */
    static synchronized Subscription addVeto(final Class<?> listenerType) {
        VETOES.merge(listenerType, 1, Integer::sum);
        return new Subscription() {
            private boolean disposed;

            public void dispose() {
                synchronized (EventNotificationService.class) {
                    if (!disposed) {
                        disposed = true;
                        VETOES.computeIfPresent(listenerType, (type, count) -> count > 1 ? count - 1 : null);
                    }
                }
            }
        };
    }

    private static void handleError(Throwable error) {
        if (ERROR_HANDLERS.isEmpty()) {
            Log.error("Listener failed", error);
        }
        for (Thread.UncaughtExceptionHandler each : ERROR_HANDLERS) {
            each.uncaughtException(Thread.currentThread(), error);
        }
    }
}
