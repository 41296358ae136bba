/*
 * Unchecked exception that carries another exception as its cause.
 */
package com.ur.view.installation.dashboardserver;

public class LoadInstallationInterrupted extends RuntimeException {
    public LoadInstallationInterrupted(Exception e) {
        super(e);
    }
}
