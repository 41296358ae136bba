/*
 * Fired to show the safety page that has errors.
 */
package com.ur.polyscope.viewfacade.safety;

import com.ur.polyscope.viewfacade.lang.Errorable;

public interface SafetyTabNavigationEvent {

    void navigateToTab(Errorable errorable);
}
