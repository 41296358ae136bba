/*
 * Stand-in for the robot's safety configuration, which the controller holds and this program does
 * not edit: it answers the factory general limit of the tool force.
 */
package com.ur.polyscope.viewfacade.safety;

public class SafetyLimitsProviderImpl implements SafetyLimitsProvider {

    /** The factory default of the general safety limit of the tool force, in newton. */
    static final double DEFAULT_MAX_TOOL_FORCE = 150.0;

    @Override
    public double getMaxToolForce() {
        return DEFAULT_MAX_TOOL_FORCE;
    }
}
