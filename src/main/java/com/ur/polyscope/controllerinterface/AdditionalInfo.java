/*
 * Streamed extra state of the robot beside its robot state, one value for each robot state.
 */
package com.ur.polyscope.controllerinterface;

public class AdditionalInfo {
}
