package com.ur.view.hmc;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.program.nodes.ProgramNodeTraversal;
import com.ur.polyscope.scriptwriter.ScriptWriter;

/**
 * accesors used by complex logic in teach controller to select between various scenarious
 *
 */
public interface ControllerInterfacePositionNode extends ProgramNodeTraversal {

	/**
	 * @return true if the node is a stop point
	 */
	boolean isStopPoint();

	/**
	 * valid for program that uses movec; define type of point
	 * @return  true in case program is mid point
	 */
	boolean isCircleDefiningNode();

	/**
	 * generate move command
	 * @param sw
	 * @param isStopPoint
	 * @param hasCirclePoint
	 */
	ScriptWriter generateMoveCommand(ScriptWriter sw, boolean isStopPoint, boolean hasCirclePoint);
	
	double getBlendRadius();
	
	JointPositionVector getActualJointPositionVector();

	boolean isUndefined();

}
