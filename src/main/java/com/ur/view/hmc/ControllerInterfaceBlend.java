package com.ur.view.hmc;

/**
 * Blend between ControllerInterface position nodes; gives the motion leading into the blend
 * and the motion leading out of it.
 */
public interface ControllerInterfaceBlend {

	public ControllerInterfaceMotion toMotion();

	public ControllerInterfaceMotion fromMotion();

}
