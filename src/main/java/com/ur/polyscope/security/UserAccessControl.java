/*
 * The operational mode the robot is used in. It stays manual (programming) as long as no
 * operational mode is configured, which this program does not do.
 */
package com.ur.polyscope.security;

import com.ur.view.constants.dev.OperationalMode;

import javax.inject.Singleton;

@Singleton
public class UserAccessControl {

    public OperationalMode getCurrentOperationalMode() {
        return OperationalMode.MANUAL;
    }
}
