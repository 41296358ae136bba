/*
 * A general purpose register that holds a float.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeFloatRegister extends AbstractRegister<Double> {

    public GeneralPurposeFloatRegister(int index, boolean input) {
        super("float", index, input, IOServiceType.FLOAT, 0.0);
    }
}
