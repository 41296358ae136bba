/*
 * The six joints of the arm, from base to the last wrist; the ordinal is the joint's index.
 */
package com.ur.monitor.model;

public enum JointType {
    BASE, SHOULDER, ELBOW, WRIST1, WRIST2, WRIST3
}
