/*
 * Listens for the state of the current installation: modified, saved, loaded or failed to load.
 */
package com.ur.polyscope.installation;

public interface InstallationStateListener {

    void installationModified();

    void installationSaved();

    void installationLoaded(Installation installation);

    void installationLoadFailed();

    /**
     * Ignores every event; subclasses override the ones they need.
     */
    class Template implements InstallationStateListener {
        public void installationModified() {
        }

        public void installationSaved() {
        }

        public void installationLoaded(Installation installation) {
        }

        public void installationLoadFailed() {
        }
    }
}
