/*
 * Opens the move screen to let the user take a position; when the user accepts, the listener is
 * told the tool pose, the joint positions and the TCP offset, and the screen goes back.
 */
package com.ur.polyscope.move.legacy;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.JointPaintStrategy;
import com.ur.move.MoveTab;
import com.ur.move.MoveTabPanel;
import com.ur.move.MoveTabPointStrategy;
import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;
import com.ur.swing.FlipManager;

public class PositionRequester {

    public interface PositionListener {
        void positionSelected(Pose6d pose, JointPositionVector jointPositions, Pose6d tcpOffset);
    }

    public void requestPosition(FlipManager flipManager, PositionListener listener) {
        flipManager.stackCurrentCardAndSwitchTo(MoveTab.class, listener);
    }

    /** The move screen's strategy for the listeners of position requests. */
    public static class ListenerStrategy implements MoveTabPointStrategy {

        @Override
        public boolean useStrategy(Object teachPoint) {
            return teachPoint instanceof PositionListener;
        }

        @Override
        public void setPosition(Object teachPoint, RobotState robotState) {
            ((PositionListener) teachPoint).positionSelected(robotState.tool.clone(), robotState.targetJointPosition.clone(),
                    robotState.tcpOffset.clone());
        }

        @Override
        public void onEnter(Object teachPoint, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel) {
            paintJointsStrategy.hideTargetPositions();
            moveTabPanel.showOkCancelPanel();
        }

        @Override
        public void onExit() {
        }

        @Override
        public JointPositionVector getShadowJPV(Object teachPoint) {
            return null;
        }

        @Override
        public boolean hasVisualComponent() {
            return false;
        }

        @Override
        public J3DComponent getComponent() {
            return null;
        }
    }
}
