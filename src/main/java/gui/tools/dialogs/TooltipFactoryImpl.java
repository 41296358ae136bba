/*
 * Adapts TooltipFactory onto DisplayMessageFactory. One method attaches a plain information
 * message to a component, and the other attaches a titled one. Each returns the
 * BindingRegistration it gets back.
 */
package gui.tools.dialogs;

import com.ur.swing.BindingRegistration;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.TooltipFactory;

import javax.swing.JComponent;

public class TooltipFactoryImpl implements TooltipFactory {

	public BindingRegistration showInformationTooltipCloseAnyClick(JComponent attachedComponent, String informationMessage) {
		return DisplayMessageFactory.inform(attachedComponent, informationMessage);
	}

	public BindingRegistration showTitledInformationTooltipCloseOnlyOnClick(JComponent attachedComponent, String title, String message) {
		return DisplayMessageFactory.messageWithTitle(attachedComponent, title, message);
	}
}
