/*
 * Exercises the static event bus. Listeners are registered per owner and listener interface, each
 * is called through a callback passed to notify, and they are dropped when their owner
 * unregisters. All recording listeners append to the shared list heard, and the method run after
 * each test unregisters both owners. The last test adds an EventManager whose listener hears the
 * bus, is silenced while a veto is held, and stops once its subscription is disposed.
 */
package com.ur.util.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class EventNotificationServiceTest {

    public interface Listener {
        void happened(String what);
    }

    private final List<String> heard = new ArrayList<String>();
    private final Object owner = new Object();

    /**
     * The service is static, so a listener left registered would hear events fired by later tests.
     */
    @After
    public void unregisterAll() {
        EventNotificationService.unregister(owner);
        EventNotificationService.unregister(this);
    }

    /**
     * Prefixes each event with the listener's name, so both the order of calls and their source
     * can be asserted.
     */
    private Listener recording(final String name) {
        return what -> heard.add(name + ":" + what);
    }

    private static void fire(String what) {
        EventNotificationService.notify(Listener.class, listener -> listener.happened(what));
    }

    @Test
    public void listenersHearEventsInOrderUntilTheirOwnerUnregisters() {
        EventNotificationService.register(owner, Listener.class, recording("first"));
        EventNotificationService.register(this, Listener.class, recording("second"));

        fire("a");
        EventNotificationService.unregister(owner, Listener.class);
        fire("b");

        // Listeners are called in the order they were registered; after owner unregisters, only
        // "second" hears "b".
        assertEquals(List.of("first:a", "second:a", "second:b"), heard);
    }

    @Test
    public void aFailingListenerGoesToTheErrorHandlerAndTheOthersStillHear() {
        final RuntimeException failure = new IllegalStateException("listener failed");
        final List<Throwable> handled = new ArrayList<Throwable>();
        EventNotificationService.addErrorHandler((thread, error) -> handled.add(error));
        EventNotificationService.register(owner, Listener.class, what -> {
            throw failure;
        });
        EventNotificationService.register(this, Listener.class, recording("second"));

        // The throwing listener is registered first, yet "second" still hears "a"; the exception
        // reaches the error handler instead of the caller.
        fire("a");
        assertEquals(List.of("second:a"), heard);
        assertSame(failure, handled.get(0));

        try {
            // With false as the third argument, the listener's exception is thrown to the caller;
            // because the failing listener runs first, "second" never hears "b".
            EventNotificationService.notify(Listener.class, listener -> listener.happened("b"), false);
            fail("the caller asked for the listener's exception");
        } catch (IllegalStateException e) {
            assertSame(failure, e);
        }
        assertEquals(List.of("second:a"), heard);
    }

    @Test
    public void eventManagerListenersHearTheBusUntilVetoedOrDisposed() {
        EventManager eventManager = new EventManagerImpl();
        Subscription subscription = eventManager.addStrongListener(Listener.class, recording("managed"));

        fire("a");
        // While the veto is held, the event fired through the manager reaches no listener.
        Subscription veto = eventManager.addVeto(Listener.class);
        eventManager.fireEvent(Listener.class, listener -> listener.happened("vetoed"));
        veto.dispose();
        eventManager.fireEvent(Listener.class, listener -> listener.happened("b"));
        // After dispose, "c" fired on the bus is no longer heard, so only "a" and "b" were
        // recorded.
        subscription.dispose();
        fire("c");

        assertEquals(List.of("managed:a", "managed:b"), heard);
    }
}
