/*
 * The teach button of the teach pendant. The button is wired to the controller, which runs free
 * drive itself while it is held; the program only starts the button's handling at start-up.
 */
package com.ur.move.internal;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.security.Privileges;

public final class ControllerTeachButton {

    private ControllerTeachButton() {
    }

    /** Makes sure that the link the button's free drive runs through is started. */
    public static void initTeachButton(Privileges privileges, ControllerInterface controllerInterface) {
        controllerInterface.start();
    }
}
