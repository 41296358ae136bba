/*
 * Static helpers that stop and start the controller service through one shared
 * ControllerServiceManager. setControllerServiceManager must run first; until then the field is
 * null, and each call fails inside its try block, so the error is logged, not thrown.
 */
package com.ur.view.filescripts;

import com.ur.polyscope.controllerinterface.ControllerServiceManager;
import com.ur.util.logging.Log;

public class URBashscriptRunner {
    
    private static ControllerServiceManager controllerServiceManager;
    
    public static void setControllerServiceManager(ControllerServiceManager controllerServiceManager) {
        URBashscriptRunner.controllerServiceManager = controllerServiceManager;
    }
	@Deprecated
	public final static void startController(){
		try{
		    controllerServiceManager.startService();
		}
		catch (Exception e){
		    Log.error("Error while starting the controller service " + e.getMessage());
		}
	}
	
	@Deprecated
	public final static void stopController(){
		try{
		    controllerServiceManager.stopService();
		}
		catch (Exception e){
		    Log.error("Error while stopping the controller service " + e.getMessage());
		}
	}
	
	/**
	 * Stop then start run on a new thread so the caller is not blocked; a failed stop is only
	 * logged, so start is still attempted.
	 */
	public final static void restartControllerInBackground() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				stopController();
				startController();
			}
		}).start();
	}
}
