/*
 * The naming of the configurable I/O; Template is the standard one.
 */
package com.ur.polyscope.pin;

public interface ConfigurableName {

    class Template implements ConfigurableName {
    }
}
