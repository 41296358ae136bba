package com.ur.view.action;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleSequence;
import com.ur.swing.AbstractActionDefinition;

import gui.polyscope.DashBoard;

import java.util.Optional;

/** Abstract Undo Redo Action Definition.
 *  Handles getting the target node from the reversible.
 *
 */
abstract class AbstractUndoRedoProgramAction extends AbstractActionDefinition {
    /** Get the target node for the reversible.
     *  This is the current selected node if it is a target within the reversible sequence,
     *  otherwise the target of the reversible itself.
     * @param reversible the reversible to get target from
     * @return desired node to target
     */
    protected AbstractProgramNode getTargetNode(Reversible<AbstractProgramNode> reversible) {
        return Optional.ofNullable(DashBoard.getProgram())
                .map(program -> (AbstractProgramNode) program.getComponent(ProgramSelectionModel.class).getCurrentNode())
                .filter(node -> reversibleHasSelectedAsTarget(reversible, node))
                .orElse(reversible.getTarget());
    }

    private boolean reversibleHasSelectedAsTarget(Reversible<AbstractProgramNode> reversible,
                                                  AbstractProgramNode selected) {
        if (!(reversible instanceof ReversibleSequence)) {
            return false;
        }
        return checkReversibleSequence((ReversibleSequence<AbstractProgramNode>) reversible, selected);
    }

    private boolean checkReversibleSequence(ReversibleSequence reversibleSequence, AbstractProgramNode selected) {
        for (Object reversibleO : reversibleSequence) {
            Reversible<AbstractProgramNode> r = (Reversible<AbstractProgramNode>) reversibleO;
            if (r.getTarget() == selected) {
                return true;
            }
        }
        return false;
    }
}
