/*
 * The screens of the main panel: Run, Program, Installation, Move, I/O (the Modbus I/O tab), the
 * automatic move, the settings screen, the feature pose editor and the plane wizard (the header and
 * the program's actions switch to them), the robot position verification screen, and the serial number
 * screen (shown at start while the robot type is not known).
 */
package gui.main;

import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveTab;
import com.ur.move.poseeditor.FeaturePoseEditorPanelImpl;
import com.ur.polyscope.settings.SetupPanel;
import com.ur.swing.CardPanel;
import com.ur.view.geometric.feature.PlaneTeachWizardCardPanelImpl;
import com.ur.view.modbus.ModbusIOTab;
import com.ur.view.serialnumber.SerialNumberScreen;
import com.ur.view.serialnumber.SerialNumberScreenImpl;

import gui.polyscope.ProgramCorrectionScreen;
import gui.polyscope.ProgramTab;
import gui.polyscope.RunTab;
import gui.polyscope.setup.InstallationTab;
import gui.polyscope.setup.RobotPositionVerificationPanel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MainScreens implements CardPanelContribution {

    @Override
    public List<Class<? extends CardPanel>> getCardPanelContributions() {
        return Arrays.<Class<? extends CardPanel>>asList(RunTab.class, ProgramTab.class, InstallationTab.class,
                MoveTab.class, ModbusIOTab.class, AutoMoveTab.class, SetupPanel.class, ProgramCorrectionScreen.class,
                FeaturePoseEditorPanelImpl.class, PlaneTeachWizardCardPanelImpl.class, RobotPositionVerificationPanel.class);
    }

    @Override
    public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> getMappedContributions() {
        return Collections.<Class<? extends CardPanel>, Class<? extends CardPanel>>singletonMap(
                SerialNumberScreen.class, SerialNumberScreenImpl.class);
    }
}
