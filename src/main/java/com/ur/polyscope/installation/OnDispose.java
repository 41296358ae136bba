/*
 * An installation component that releases what it holds when its installation is disposed.
 */
package com.ur.polyscope.installation;

public interface OnDispose {

    void dispose();
}
