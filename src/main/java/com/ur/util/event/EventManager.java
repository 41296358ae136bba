/*
 * The injectable face of the event bus: listeners added here hear the events that anyone notifies,
 * until the returned subscription is disposed (a weak listener also when its owner unregisters).
 */
package com.ur.util.event;

public interface EventManager {

    <T> Subscription addStrongListener(Class<T> listenerType, T listener);

    <T> Subscription addWeakListener(Object owner, Class<T> listenerType, T listener);

    <T> void fireEvent(Class<T> listenerType, NotificationStrategy<T> strategy);

    Subscription addVeto(Class<?> listenerType);
}
