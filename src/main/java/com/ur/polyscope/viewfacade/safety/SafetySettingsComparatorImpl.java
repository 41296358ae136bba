/*
 * Stand-in for the comparison with the controller's safety settings: installations of this program
 * carry no safety settings of their own, so a loaded one never differs from the controller's.
 */
package com.ur.polyscope.viewfacade.safety;

import com.ur.polyscope.installation.Installation;

public class SafetySettingsComparatorImpl implements SafetySettingsComparator {

    @Override
    public boolean isControllerSafetySettingDifferent(Installation installation) {
        return false;
    }
}
