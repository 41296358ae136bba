/*
 * Keeps the naming cache in step with program and installation loads by listening to program
 * events and PolyScope start-up state, using strong listeners registered in the constructor. While
 * start-up runs, between onInit and onReady, no update happens here, and onReady then does one
 * full clear and refresh. Between onPreNewProgram and onPostNewProgram, installation-load events
 * are ignored, because the end of the program load does its own clear and update.
 */
package gui.installation.naming;

import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventManager;

import gui.main.PolyScopeStateListener;

final class CacheUpdaterOnLoad extends ProgramEventListener.Template implements PolyScopeStateListener  
{

    private boolean polyScopeLoading = false;
    private UpdateCache namingService;
    private boolean doNotUpdateInstallation;

	public CacheUpdaterOnLoad(UpdateCache namingService, EventManager eventManager)
	{
        this.namingService = namingService;
        eventManager.addStrongListener(ProgramEventListener.class, this);
        eventManager.addStrongListener(PolyScopeStateListener.class, this);
    }

    @Override
    public void onPreNewProgram() {
        doNotUpdateInstallation = true;
    }

    @Override
    public void onPostNewInstallation()
    {
        // The flag is set while a new program is loading, so an installation load inside that
        // window skips the partial update.
        if (doNotUpdateInstallation) {
            return;
        }
    	if (!polyScopeLoading)
    	{
    		namingService.updateCache();
        }
    }

    @Override
    public void onPostNewProgram() {
        try {
            //If PolyScope is still loading we dont need to update the cache as it will happen on PolyScopeStateListener#onReady
            if (!polyScopeLoading) {
                namingService.clearAndUpdateCache();
            }
        } finally {
            // The flag is reset in finally, so a failing cache update cannot leave installation
            // updates turned off for good.
            doNotUpdateInstallation = false;
        }
    }

    @Override
    public void onInit() {
        polyScopeLoading = true;
    }

    @Override
    public void onReady() {
        polyScopeLoading = false;
        // Start-up skipped every update, so the cache is cleared and rebuilt in full here instead
        // of just refreshed.
        namingService.clearAndUpdateCache();
    }
}
