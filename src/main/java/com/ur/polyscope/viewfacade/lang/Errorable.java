/*
 * A screen part whose settings can be in error (a safety page, the installation).
 */
package com.ur.polyscope.viewfacade.lang;

public interface Errorable {

    enum Status {
        OK,
        ERROR
    }

    Status getStatus();
}
