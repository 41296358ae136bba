/*
 * ShutdownVeto that asks the user before shutdown when the installation has unsaved modifications.
 * canShutdown shows a yes/no/cancel dialog and blocks until a button handler sets actionTaken,
 * then returns doShutDown. Yes saves through the persistence service and allows shutdown, No
 * allows it without saving, and Cancel vetoes it.
 */
package gui.installation;

import com.ur.i18n.TextResource;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.polyscope.viewfacade.safety.RobotInstallationPersistenceService;
import com.ur.swing.dialog.YesNoCancelDialogListener;
import com.ur.util.Waiting;

import gui.tools.DialogCreator;
import gui.tools.YesNoMessage;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SaveInstallationShutDownVeto implements ShutdownVeto
{

  private final RobotInstallationSite robotInstallationSite;
  private final DialogCreator dialogCreator;
  private final TextResource textResource;
  private final RobotInstallationPersistenceService persistenceService;

  @Inject
  SaveInstallationShutDownVeto(RobotInstallationSite robotInstallationSite, DialogCreator dialogCreator, TextResource textResource, RobotInstallationPersistenceService persistenceService) {
    this.robotInstallationSite = robotInstallationSite;
    this.dialogCreator = dialogCreator;
    this.textResource = textResource;
    this.persistenceService = persistenceService;
  }

  /**
   * Volatile, so that writes made in the dialog listener are visible to the thread waiting in
   * canShutdown.
   */
  private volatile boolean actionTaken;
  private volatile boolean doShutDown;

  @Override
  public boolean canShutdown() {
    if (!robotInstallationSite.hasModifications())
    {
      return true;
    }
    else
    {
      // Reset on each call, because an earlier answer on this same instance leaves actionTaken
      // true and would end the wait at once.
      actionTaken = false;
      doShutDown = false;
      dialogCreator.showYesNoCancelDialog(new InstallationYesNoMessage(), new YesNoCancelDialogListener() {
        @Override
        public void onYesClicked() {
          persistenceService.save(robotInstallationSite.getInstallation());
          doShutDown = true;
          actionTaken = true;
        }
        @Override
        public void onNoClicked() {
          doShutDown = true;
          actionTaken = true;
        }
        @Override
        public void onCancelClicked() {
          actionTaken = true;
        }
      });
      // Waits on actionTaken with a 30-day limit. If it returns with no click, doShutDown is still
      // false and shutdown is vetoed.
      Waiting.until(new Waiting.ItHappens() {
        @Override
        public boolean itHappened() {
          return actionTaken;
        }
      }, 30, TimeUnit.DAYS);
      return doShutDown;
    }
  }

  /**
   * An inner class, so it can read the outer textResource for the dialog's title, explanation and
   * button labels.
   */
  private class InstallationYesNoMessage extends YesNoMessage
  {

    public InstallationYesNoMessage() {
      super(DialogWithName.UNSAVED_INSTALLATION_CHANGES.getName(),
              textResource.confirmUnsavedInstallationChangesTitle(),
              textResource.confirmUnsavedInstallationChangesExplanation());
    }

    @Override
    public String getOption1() {
      return textResource.saveChanges();
    }

    @Override
    public String getOption2() {
      return textResource.continueWithoutSaving();
    }
  }

}
