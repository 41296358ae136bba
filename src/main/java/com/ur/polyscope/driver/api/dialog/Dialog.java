/*
 * A dialog known by name, so that a test driver or the dashboard server can find it.
 */
package com.ur.polyscope.driver.api.dialog;

public interface Dialog {

    String getName();
}
