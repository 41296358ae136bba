/*
 * Elements that a 3D view can show beside the robot.
 */
package com.ur.polyscope.visualizer.element;

public enum VisualizerElementType {
    PAYLOAD_COG,
    TCP
}
