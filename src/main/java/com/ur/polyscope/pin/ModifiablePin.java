/*
 * A pin whose output action the user may change (older installation files are upgraded through it).
 */
package com.ur.polyscope.pin;

public interface ModifiablePin extends OutputActionPin {
}
