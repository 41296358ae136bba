/*
 * The kind of value that a pin carries.
 */
package com.ur.polyscope.viewfacade.pin;

public enum IOServiceType {
    DIGITAL, BOOLEAN, INTEGER, FLOAT, ANALOG, UNKNOWN
}
