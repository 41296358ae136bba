/*
 * Told when a screen asks that something be held back while it is shown (robot mode change
 * messages, say), and when it lets go again (through EventNotificationService).
 */
package com.ur.polyscope.initializerobot.veto;

public interface VetoListener {

    enum VetoType {
        ROBOTMODE_CHANGE_MESSAGES
    }

    void veto(Class<?> vetoProvider, VetoType type);

    void cancelVeto(Class<?> vetoProvider, VetoType type);
}
