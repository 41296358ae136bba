/*
 * Starts and stops the controller service as the program sees it: the link to the controller.
 */
package com.ur.polyscope.controllerinterface;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ControllerServiceManager {

    private final ControllerInterface controllerInterface;

    @Inject
    ControllerServiceManager(ControllerInterface controllerInterface) {
        this.controllerInterface = controllerInterface;
    }

    public void startService() {
        controllerInterface.start();
    }

    public void stopService() {
        controllerInterface.stop();
    }
}
