/*
 * Contract for showing and closing safety mode dialogs built from robot messages. The popup
 * methods return a boolean, and closing can target the current dialog, a given safety mode or a
 * specific JDialog.
 */
package gui.tools;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.view.constants.dev.SafetyMode;

import javax.swing.JDialog;

public interface SafetyDialogCreator {

	boolean isShowingASafetyDialog();

	public void closeSafetyModeDialog();

	public void closeSafetyModeDialog(SafetyMode currentSafetyMode);

	public boolean popupSafetyModeDialog(RobotMessage rm);

	public boolean popupSafetyModeDialog(RobotMessage rm, RobotInitializationService robotInitializationService);

	public void closeSafetyModeDialog(JDialog currentSafetyModeDialog);
}
