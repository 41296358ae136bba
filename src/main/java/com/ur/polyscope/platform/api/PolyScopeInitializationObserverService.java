/*
 * An OSGi service told when this program begins, finishes or fails its start.
 */
package com.ur.polyscope.platform.api;

public interface PolyScopeInitializationObserverService {

    void onInitBegin();

    void onInitFinished();

    void onInitCrashed(Exception reason);
}
