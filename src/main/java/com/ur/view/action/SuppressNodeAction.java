/*
 * Toolbar action that suppresses the selected program node or explains why it cannot.
 * actionPerformed forwards the service's current selection to suppressNode, which is public and
 * can also be called with any node. suppressNode checks isSuppressible, then either asks the edit
 * program service to suppress the node or shows an error dialog built from the suppress texts.
 */
package com.ur.view.action;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.dialog.ErrorMessage;

import gui.tools.DialogCreator;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class SuppressNodeAction extends AbstractActionDefinition {

    private final EditProgramService editProgramService;
    private final DialogCreator dialogCreator;

    private TextResource textResource;

    @Inject
    public SuppressNodeAction(final EditProgramService editProgramService, final DialogCreator dialogCreator,
        final TextResource textResource) {
        this.editProgramService = editProgramService;
        this.dialogCreator = dialogCreator;
        this.textResource = textResource;
        putValue(SMALL_ICON, ViewImageResource.suppress());
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("HelpId", "gui:program_suppress");
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        suppressNode(editProgramService.getSelected());
    }

    /**
     * Attempts to suppress the given node, showing an error dialog if it cannot be suppressed
     *
     * @param currentNode -
     *            node to be suppressed
     */
    public void suppressNode(final AbstractProgramNode currentNode) {
        // currentNode must not be null, since isSuppressible is called on it directly.
        if (currentNode.isSuppressible()) {
            editProgramService.suppressNode(currentNode);
        } else {
            // The program is left unchanged in this branch; the error dialog gets null as its
            // second argument.
            dialogCreator.showErrorDialog(new ErrorMessage(textResource.Suppress(), textResource.CannotSuppressNode()), null);
        }
    }
}
