/*
 * An interface for switching the application's help mode on or off.
 */
package com.ur.view.help;

public interface HelpManager
{
	/**
	 * Sets the help state as activated.
	 * 
	 * @param aHelpActivated
	 *            If set to true help will be activated.
	 */
	void setHelpActivated(boolean aHelpActivated);
}
