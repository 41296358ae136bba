/*
 * An input or output of the robot (digital, analog, tool, configurable, register or Modbus
 * signal). Its default name is fixed and identifies it; the user may define another name. Script
 * reads it with generateGetterScriptCode and sets it with generateSetterScriptCode.
 */
package com.ur.polyscope.viewfacade.pin;

import com.ur.lang.naming.NamedEntity;

public interface Pin<T> extends NamedEntity {

    String getDefaultName();

    /** The name that the user gave, or an empty string. */
    String getUserDefinedName();

    /** The user's name when there is one, else the default name. */
    String getDefinedName();

    String getShortName();

    String getDisplayName();

    boolean isInput();

    /** The latest value that the controller reported. */
    T getValue();

    IOServiceType getValueType();

    /** True when the pin is free for programs to use (no interface or action claims it). */
    boolean isUnassigned();

    String generateGetterScriptCode();

    String generateSetterScriptCode(String value);
}
