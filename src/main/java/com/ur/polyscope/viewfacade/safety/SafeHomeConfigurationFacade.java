/*
 * The safe home position of the robot's safety configuration: whether it is enabled, which
 * configurable outputs signal it, and whether a position equals it.
 */
package com.ur.polyscope.viewfacade.safety;

import com.google.inject.ImplementedBy;
import com.ur.monitor.model.JointPositionVector;

@ImplementedBy(SafeHomeConfigurationFacadeImpl.class)
public interface SafeHomeConfigurationFacade {

    boolean isSafeHomeEnabled();

    boolean isSafeHomeSyncedToHome(JointPositionVector position);

    int[] getSafeHomeOutputs();

    boolean isSafeHomeAssignedToOutputs();
}
