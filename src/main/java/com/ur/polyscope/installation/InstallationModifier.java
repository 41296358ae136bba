/*
 * Marks the current installation as changed (unsaved) without going through a setter.
 */
package com.ur.polyscope.installation;

import com.ur.util.event.EventNotificationService;

public class InstallationModifier {

    public void makeDirty() {
        EventNotificationService.notify(InstallationStateListener.class, InstallationStateListener::installationModified);
    }
}
