/*
 * Tells whether a loaded installation's safety settings differ from those the controller runs.
 */
package com.ur.polyscope.viewfacade.safety;

import com.google.inject.ImplementedBy;
import com.ur.polyscope.installation.Installation;

@ImplementedBy(SafetySettingsComparatorImpl.class)
public interface SafetySettingsComparator {

    boolean isControllerSafetySettingDifferent(Installation installation);
}
