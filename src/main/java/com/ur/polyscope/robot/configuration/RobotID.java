/*
 * The robot model, as text (for example in help links and motion settings).
 */
package com.ur.polyscope.robot.configuration;

public class RobotID {
    private final String type;

    public RobotID(String type) {
        this.type = type;
    }

    public String getTypeAsString() {
        return type;
    }

    @Override
    public String toString() {
        return type;
    }
}
