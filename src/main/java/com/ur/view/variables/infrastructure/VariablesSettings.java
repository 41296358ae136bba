/*
 * Reads the save interval for installation variables from a writable module settings file and
 * converts it from minutes to milliseconds.
 */
package com.ur.view.variables.infrastructure;

import com.ur.lang.persist.WriteableModuleSettings;

import java.util.concurrent.TimeUnit;

 class VariablesSettings {
	private static final String INSTALLATION_SAVE_INTERVAL_IN_MINUTES 
	 	= "InstallationSaveIntervalInMinutes"; 
	
	private WriteableModuleSettings settings;
	
	 public VariablesSettings(){
		 this.settings = new WriteableModuleSettings("variables.properties");
	 }
	
		
	public long getInstallationVariableSaveIntervalInMilliseconds() {
		// The key is read again on every call, with a default of 10 minutes, which converts to
		// 600000 ms.
		Long valueInMinutes = settings.properties()
				.getLong(INSTALLATION_SAVE_INTERVAL_IN_MINUTES, 10l);
		return TimeUnit.MINUTES.toMillis(valueInMinutes);
	}
}
