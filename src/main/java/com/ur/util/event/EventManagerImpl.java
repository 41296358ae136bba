/*
 * EventManager on the program's EventNotificationService, so that both reach the same listeners.
 */
package com.ur.util.event;

import javax.inject.Singleton;

@Singleton
public class EventManagerImpl implements EventManager {

    @Override
    public <T> Subscription addStrongListener(final Class<T> listenerType, final T listener) {
        EventNotificationService.register(this, listenerType, listener);
        return () -> EventNotificationService.unregisterListener(listenerType, listener);
    }

    /** Registers the listener under its owner, so that unregistering the owner removes it too. */
    @Override
    public <T> Subscription addWeakListener(Object owner, final Class<T> listenerType, final T listener) {
        EventNotificationService.register(owner, listenerType, listener);
        return () -> EventNotificationService.unregisterListener(listenerType, listener);
    }

    @Override
    public <T> void fireEvent(Class<T> listenerType, NotificationStrategy<T> strategy) {
        EventNotificationService.notify(listenerType, strategy);
    }

    @Override
    public Subscription addVeto(Class<?> listenerType) {
        return EventNotificationService.addVeto(listenerType);
    }
}
