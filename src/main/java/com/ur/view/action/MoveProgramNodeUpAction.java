/*
 * Toolbar action that moves the currently selected program node up by passing the service's
 * selection straight to moveNodeUp. It keeps no state of its own and sets its icon, toolbar role
 * and help id once at construction.
 */
package com.ur.view.action;

import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class MoveProgramNodeUpAction extends AbstractActionDefinition {

    private EditProgramService editProgramService;

    @Inject
    public MoveProgramNodeUpAction(final EditProgramService editProgramService) {
        this.editProgramService = editProgramService;
        putValue(SMALL_ICON, ViewImageResource.gtkGoUp());
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        // Shares this help id with the move-down action.
        putValue("HelpId", "gui:program_up_down");
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        editProgramService.moveNodeUp(editProgramService.getSelected());
    }
}
