/*
 * The six joints of the arm, from base to the last wrist.
 */
package com.ur.monitor.model;

public enum JointType {
    BASE, SHOULDER, ELBOW, WRIST1, WRIST2, WRIST3;

    /** The joint's index in a JointPositionVector, 0 for the base. */
    public int getJointNumber() {
        return ordinal();
    }
}
