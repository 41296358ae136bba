/*
 * A singleton that reloads the help set whenever the active safety checksum changes. It registers
 * itself for ActiveSafetyChecksumListener events as soon as it is constructed.
 */
package com.ur.view.help;

import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.util.event.EventNotificationService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HelpLoadOnChecksumChanged implements ActiveSafetyChecksumListener
{
	@Inject
	HelpLoadOnChecksumChanged()
	{
		// Registration happens in the constructor, so events start arriving once the single
		// instance is created.
		EventNotificationService.register(this, ActiveSafetyChecksumListener.class, this);
	}
	
	@Override
	public void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent activeSafetyChecksumEvent) 
	{
		HelpLoader.loadHelpSetAccordingToRobotConfiguration();
	}

}
