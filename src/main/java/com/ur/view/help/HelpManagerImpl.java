/*
 * Forwards help activation straight to the static HelpLoader.
 */
package com.ur.view.help;

public class HelpManagerImpl implements HelpManager
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setHelpActivated(boolean aHelpActivated)
	{
		HelpLoader.setHelpActivated(aHelpActivated);
	}
}
