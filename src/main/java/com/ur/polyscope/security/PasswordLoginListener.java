/*
 * Told whether the password the user was asked for was given.
 */
package com.ur.polyscope.security;

public interface PasswordLoginListener {

    void onLoginSuccess();

    void onLoginFailure();
}
