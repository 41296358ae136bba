/*
 * How one listener of type T is told of an event.
 */
package com.ur.util.event;

public interface NotificationStrategy<T> {

    void notify(T listener);
}
