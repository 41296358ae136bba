/*
 * A general purpose register that holds an integer.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeIntRegister extends AbstractRegister<Integer> {

    public GeneralPurposeIntRegister(int index, boolean input) {
        super("int", index, input, IOServiceType.INTEGER, 0);
    }
}
