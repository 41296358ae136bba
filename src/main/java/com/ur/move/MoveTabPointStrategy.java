/*
 * What the move screen does with the point it was entered with: the first bound strategy whose
 * useStrategy accepts the point is asked, on OK, to set it from the robot's state.
 */
package com.ur.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;

public interface MoveTabPointStrategy {

    boolean useStrategy(Object teachPoint);

    void setPosition(Object teachPoint, RobotState robotState);

    void onEnter(Object teachPoint, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel);

    void onExit();

    /** The joint positions to show as a shadow robot, or null. */
    JointPositionVector getShadowJPV(Object teachPoint);

    boolean hasVisualComponent();

    J3DComponent getComponent();
}
