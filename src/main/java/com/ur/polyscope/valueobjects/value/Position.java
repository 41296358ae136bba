/*
 * A robot position: the tool's pose and the joint angles that reach it.
 */
package com.ur.polyscope.valueobjects.value;

public final class Position {

    private final ToolPosition toolPosition;
    private final JointConfiguration jointConfiguration;

    public Position(ToolPosition toolPosition, JointConfiguration jointConfiguration) {
        this.toolPosition = toolPosition;
        this.jointConfiguration = jointConfiguration;
    }

    public ToolPosition getToolPosition() {
        return toolPosition;
    }

    public JointConfiguration getJointConfiguration() {
        return jointConfiguration;
    }
}
