/*
 * The limits of the robot's safety configuration that program nodes are checked against.
 */
package com.ur.polyscope.viewfacade.safety;

import com.google.inject.ImplementedBy;

@ImplementedBy(SafetyLimitsProviderImpl.class)
public interface SafetyLimitsProvider {

    /** The largest force, in newton, that the tool may exert. */
    double getMaxToolForce();
}
