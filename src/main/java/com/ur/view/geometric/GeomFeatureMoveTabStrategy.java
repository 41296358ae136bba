/*
 * Move-tab behaviour for teaching a GeomPoseNode: on confirm, the robot's target joint position,
 * tool pose and TCP offset are written into the node. Entering hides the target joint positions
 * and shows OK/Cancel; no shadow joint vector or 3D component is supplied.
 */
package com.ur.view.geometric;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.JointPaintStrategy;
import com.ur.move.MoveTabPanel;
import com.ur.move.MoveTabPointStrategy;
import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;

import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

public class GeomFeatureMoveTabStrategy implements MoveTabPointStrategy {

	@Override
	public boolean useStrategy(Object teachPoint) {
		return teachPoint instanceof GeomPoseNode;
	}
	

	@Override
	public void setPosition(Object teachPoint, RobotState robotState) {
		GeomPoseNode gpn = (GeomPoseNode) teachPoint;
		gpn.setPosition(robotState.targetJointPosition, robotState.tool);
		gpn.setTcpOffset(robotState.tcpOffset);
		// environmentChange runs last, after both position and TCP offset hold their new values.
		gpn.environmentChange();
	}

	@Override
	public void onExit() {
			
	}

	@Override
	public void onEnter(Object teachPoint,
			JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel) {
		paintJointsStrategy.hideTargetPositions();
		moveTabPanel.showOkCancelPanel();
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
