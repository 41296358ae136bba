/*
 * Toolbar action that pastes after the currently selected program node; both the selection lookup
 * and the paste go through the edit program service. Unlike the undo and redo actions, it starts
 * enabled and nothing here ever disables it.
 */
package com.ur.view.action;

import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class PasteNodeAction extends AbstractActionDefinition {

    /**
     * Evaluates to pasteAction.PasteNodeAction, so renaming the class changes this internal name.
     */
    public static final String PASTE_ACTION = "pasteAction." + PasteNodeAction.class.getSimpleName();

    private final EditProgramService editProgramService;

    @Inject
    public PasteNodeAction(final EditProgramService editProgramService) {
        this.editProgramService = editProgramService;
        putValue(SMALL_ICON, ViewImageResource.Paste());
        putValue("InternalName", PASTE_ACTION);
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("HelpId", "gui:program_paste");
        setEnabled(true);
    }

    @CompoundProgramChange
    @Override
    public void actionPerformed(final ActionEvent e) {
        editProgramService.pasteNodeAfter(editProgramService.getSelected());
    }
}
