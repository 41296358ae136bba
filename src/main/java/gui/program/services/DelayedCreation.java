/*
 * Tracks whether an installation is being set up and turns that state into three hooks for
 * subclasses: startDelayCreation while one is under way, stopDelayCreation after it has loaded,
 * and delayCreationFailed when loading fails. The instance registers itself as an installation
 * state listener when it is constructed. Each hook runs after the flag is updated, so isDelayed
 * inside a hook already reports the new state.
 */
package gui.program.services;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.UnderWayInstallation;
import com.ur.util.event.EventNotificationService;

public abstract class DelayedCreation implements UnderWayInstallation, PostSetInstallation, InstallationStateListener {
  /**
   * True from installationUnderWay until postLoad or installationLoadFailed; installationLoaded
   * leaves it unchanged.
   */
  private boolean delayCreation = false;

  public DelayedCreation() {
      EventNotificationService.register(this, InstallationStateListener.class, this);
  }
  
  protected abstract void startDelayCreation();
  protected abstract void stopDelayCreation();
  protected abstract void delayCreationFailed();
  
  protected boolean isDelayed() {
    return delayCreation;
  }
  
  @Override
  public void installationUnderWay(Installation robotInstallation) {
    delayCreation = true;
    startDelayCreation();
  }
  @Override
  public void postLoad(Installation newInstallation) {
    delayCreation = false;
    stopDelayCreation();
  }
  
  // unused implementations from here;
  @Override
	public void installationModified() {
	}
  @Override
	public void installationSaved() {
	}
  @Override
  public void installationLoaded(Installation installation) {   
    // if loading caused no exception - do nothing
  }
  
  @Override
  public void installationLoadFailed() {
    delayCreation = false;

    delayCreationFailed();
  }
}
