package com.ur.view.hmc;

/**
 * motion between two position nodes
 */
public interface ControllerInterfaceMotion {

	/**
	 * the 'to' position node of the motion
	 */

	public ControllerInterfacePositionNode getToPositionNode();


	/**
	 * the 'from' position node of the motion
	 */
	public ControllerInterfacePositionNode getFromPositionNode();


}
