/*
 * A feature that the 3D views can show, with or without its coordinate axes.
 */
package com.ur.polyscope.visualizer.geomfeature;

import com.ur.monitor.model.Pose6d;

public abstract class ViewableGeomFeature extends GeomFeature implements Cloneable {

    protected transient ProgramVisualization programVisualization;

    /**
     * Draws the feature into the visualization.
     */
    public abstract void setProgramVisualization(ProgramVisualization programVisualization);

    /**
     * Follows the robot's tool pose; a feature that does not move with the robot keeps its pose.
     */
    public void setTransformAccordingToRobotState(Pose6d toolPose) {
    }

    /**
     * Draws the feature into the visualization again, so that it shows the chosen axes.
     */
    public void applyShowAxesChoice(ProgramVisualization programVisualization) {
        if (programVisualization != null) {
            setProgramVisualization(programVisualization);
        }
    }
}
