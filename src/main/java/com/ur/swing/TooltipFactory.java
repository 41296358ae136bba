/*
 * Opens information tooltips beside a component, and each call returns a BindingRegistration.
 */
package com.ur.swing;

import javax.swing.JComponent;

/** Shows information tooltips attached to a component. */
public interface TooltipFactory {

    BindingRegistration showInformationTooltipCloseAnyClick(JComponent attachedComponent, String informationMessage);

    BindingRegistration showTitledInformationTooltipCloseOnlyOnClick(JComponent attachedComponent, String title, String message);
}
