/*
 * The teach pendants a robot type can be used with.
 */
package com.ur.polyscope.robot.configuration.teachpendent;

import com.ur.view.constants.dev.TPType;

public interface TPCapable {

    boolean supportsRobotType(String robotTypeId);

    TPType[] getSupportedTeachPendents();

    TPType getDefaultTeachPendent();
}
