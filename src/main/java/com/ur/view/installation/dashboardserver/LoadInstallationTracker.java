/*
 * Fans out the three stages of a file load to every injected LoadFileCompleted listener:
 * preparingToLoad with the file name before loading, completed after success, and dispose at the
 * end.
 */
package com.ur.view.installation.dashboardserver;

import com.ur.polyscope.viewfacade.lang.LoadFileCompleted;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class LoadInstallationTracker {

    private final Set<LoadFileCompleted> loadFileCompletedSet;

    @Inject
    LoadInstallationTracker(Set<LoadFileCompleted> loadFileCompletedSet) {
        this.loadFileCompletedSet = loadFileCompletedSet;
    }

    void startTracking(String fileName) {
        for (LoadFileCompleted each : loadFileCompletedSet) {
            each.preparingToLoad(fileName);
        }
    }

    /**
     * Stops at the first listener whose completed throws; the remaining listeners are not notified
     * and the exception reaches the caller.
     */
    void trackingCompleted() throws Exception {
        for (LoadFileCompleted loadFileCompleted : loadFileCompletedSet) {
            loadFileCompleted.completed();
        }
    }

    void disposeTrackers() {
        for (LoadFileCompleted loadFileCompleted : loadFileCompletedSet) {
            loadFileCompleted.dispose();
        }
    }
}
