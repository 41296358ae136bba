/*
 * The header of the main window: buttons that switch the main panel to the Run, Program,
 * Installation, Move and I/O screens, and the header menu actions (settings, program correction, about, help).
 */
package gui.main;

import com.ur.i18n.TextResource;
import com.ur.move.MoveTab;
import com.ur.swing.CardPanel;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.view.ActionFactory;
import com.ur.view.about.ShowAboutDialogAction;
import com.ur.view.modbus.ModbusIOTab;

import gui.polyscope.ProgramTab;
import gui.polyscope.RunTab;
import gui.polyscope.setup.InstallationTab;

import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Lays the buttons out in a left-aligned row with 5 px gaps.
 */
public class MainHeader extends JPanel {

    @Inject
    public MainHeader(MainPanel mainPanel, ActionFactory actionFactory, ShowAboutDialogAction aboutAction,
                      TextResource textResource) {
        super(new FlowLayout(FlowLayout.LEFT, 5, 5));
        // FlowLayout places components in the order they are added. The five screen buttons come
        // first, in this order, followed by settings, program correction, about and help.
        addScreenButton(mainPanel, RunTab.class, textResource.tabRun(), ActionFactory.RUN_SCREEN);
        addScreenButton(mainPanel, ProgramTab.class, textResource.tabProgram(), ActionFactory.PROGRAM_SCREEN);
        addScreenButton(mainPanel, InstallationTab.class, textResource.tabInstallation(), ActionFactory.INSTALLATION_SCREEN);
        addScreenButton(mainPanel, MoveTab.class, textResource.tabMove(), ActionFactory.MOVE_SCREEN);
        addScreenButton(mainPanel, ModbusIOTab.class, textResource.tabIo(), ActionFactory.IO_SCREEN);
        add(new JButton(actionFactory.createShowSettingsScreenAction()));
        add(new JButton(actionFactory.createProgramCorrectionPopupAction()));
        add(new JButton(aboutAction));
        add(new JButton(actionFactory.createHelpAction()));
    }

    /**
     * Each button gets its own ShowScreenActionImpl, which switches mainPanel to the given screen
     * class. The visible text goes into Action.NAME. The internalName is stored both as the
     * action's "InternalName" value and as the button's component name, so the button and its
     * action carry the same key.
     */
    private void addScreenButton(MainPanel mainPanel, Class<? extends CardPanel> screen, String name, String internalName) {
        Action action = new ShowScreenActionImpl(screen, mainPanel);
        action.putValue(Action.NAME, name);
        action.putValue("InternalName", internalName);
        JButton button = new JButton(action);
        button.setName(internalName);
        add(button);
    }
}
