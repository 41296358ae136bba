/*
 * A general purpose register of one value type. Script reads it with
 * read_input_<type>_register(i) or read_output_<type>_register(i) and sets it with
 * write_output_<type>_register(i, value).
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public abstract class AbstractRegister<T> extends AbstractPin<T> implements Register<T> {

    protected AbstractRegister(String registerType, int index, boolean input, IOServiceType valueType, T initialValue) {
        super(registerType, "GP_" + registerType, "GP" + registerType.charAt(0), index, input, valueType, initialValue);
    }

    @Override
    public String generateGetterScriptCode() {
        return (isInput() ? "read_input_" : "read_output_") + kind + "_register(" + index + ")";
    }

    @Override
    public String generateSetterScriptCode(String newValue) {
        return "write_output_" + kind + "_register(" + index + ", " + newValue + ")";
    }
}
