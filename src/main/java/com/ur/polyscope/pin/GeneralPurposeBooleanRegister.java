/*
 * A general purpose register that holds a boolean.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeBooleanRegister extends AbstractRegister<Boolean> {

    public GeneralPurposeBooleanRegister(int index, boolean input) {
        super("boolean", index, input, IOServiceType.BOOLEAN, Boolean.FALSE);
    }
}
