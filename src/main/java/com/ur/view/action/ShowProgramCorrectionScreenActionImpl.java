/*
 * Shows the program correction screen on the main panel; from the header's popup menu it is stacked
 * over the current screen, so that its exit goes back there.
 */
package com.ur.view.action;

import com.ur.swing.FlipManager;
import com.ur.swing.InterceptableAction;

import gui.main.MainPanel;
import gui.polyscope.ProgramCorrectionScreen;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class ShowProgramCorrectionScreenActionImpl extends InterceptableAction.Default implements ShowProgramCorrectionScreenAction {

    private final MainPanel mainPanel;
    private boolean popupMenuAction;

    @Inject
    public ShowProgramCorrectionScreenActionImpl(MainPanel mainPanel) {
        this.mainPanel = mainPanel;
    }

    @Override
    public void setPopupMenuAction(final boolean popupMenuAction) {
        this.popupMenuAction = popupMenuAction;
    }

    @Override
    public FlipManager getFlipManager() {
        return mainPanel;
    }

    @Override
    public void doActionPerformed(ActionEvent actionEvent) {
        if (popupMenuAction) {
            mainPanel.stackCurrentCardAndSwitchTo(ProgramCorrectionScreen.class, null);
        } else {
            mainPanel.switchTo(ProgramCorrectionScreen.class);
        }
    }
}
