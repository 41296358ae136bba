/*
 * Told around a file load started from outside (the dashboard server's "load installation"):
 * before it, when it completed, and when the load is over either way.
 */
package com.ur.polyscope.viewfacade.lang;

public interface LoadFileCompleted {

    void preparingToLoad(String fileName);

    void completed() throws Exception;

    void dispose();
}
