/*
 * A pin that may stand for a signal that does not exist at the moment.
 */
package com.ur.polyscope.pin;

public interface ResolvablePin {
    boolean isResolvable();
}
