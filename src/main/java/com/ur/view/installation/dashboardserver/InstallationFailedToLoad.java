/*
 * Unchecked exception signalling that an installation did not load, carrying either a plain
 * message or the exception that caused it.
 */
package com.ur.view.installation.dashboardserver;

import java.lang.reflect.InvocationTargetException;

public class InstallationFailedToLoad extends RuntimeException {
    public InstallationFailedToLoad(String message) {
        super(message);
    }

    public InstallationFailedToLoad(InvocationTargetException e) {
        super(e);
    }
}
