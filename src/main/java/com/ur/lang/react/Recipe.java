/*
 * A stream of values that consumers subscribe to, with the few ways the program derives one stream
 * from another: mapped values, repeated values dropped, delivery on the Swing thread, and the last
 * value kept at hand.
 */
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

public interface Recipe<T> {

    Subscription subscribe(Consumer<? super T> consumer);

    /** A provider of the last value delivered from now on (null before the first). */
    default Provider<T> lastProvider() {
        final AtomicReference<T> last = new AtomicReference<T>();
        subscribe(last::set);
        return last::get;
    }

    default <R> Recipe<R> map(final Function<? super T, ? extends R> function) {
        return consumer -> subscribe(value -> consumer.accept(function.apply(value)));
    }

    /** Delivers a value only when it differs from the one delivered before it. */
    default Recipe<T> distinctUntilChanged() {
        return consumer -> {
            final Object[] previous = { new Object() };
            return subscribe(value -> {
                if (!Objects.equals(previous[0], value)) {
                    previous[0] = value;
                    consumer.accept(value);
                }
            });
        };
    }

    default Recipe<T> executeOnUIThread() {
        return consumer -> subscribe(value -> SwingUtilities.invokeLater(() -> consumer.accept(value)));
    }
}
