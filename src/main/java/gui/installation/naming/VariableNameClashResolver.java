/*
 * Listens to program undo and redo actions and runs a name clash resolution over the whole program
 * tree after each consumed change. A flag stops this during an undo or redo whose reversible
 * sequence substitutes references: a PreUndo or PreRedo step with such a sequence clears the flag,
 * and the next PostUndo or PostRedo sets it again. Consumed substitution steps never trigger a
 * resolution, and nothing is done while there is no program root.
 */
package gui.installation.naming;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.ReversibleSequence;
import com.ur.reversible.SubstituteValues;
import com.ur.reversible.UndoRedoListener;

import gui.installation.VariableNameConflictAction;
import gui.installation.services.ProgramLookupService;
import gui.program.ProgramUndoRedoService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VariableNameClashResolver implements UndoRedoListener<AbstractProgramNode> {

    private NameClashResolverService nameClashResolverService;
    /**
     * Starts true and is only cleared between a PreUndo or PreRedo of a reference-substituting
     * sequence and the next PostUndo or PostRedo.
     */
    private boolean shouldResolveNameClash = true;
    private ProgramLookupService programLookupService;

    @Inject
    public VariableNameClashResolver(NameClashResolverService nameClashResolverService,
                                     ProgramLookupService programLookupService,
                                     ProgramUndoRedoService programUndoRedoService) {

        this.nameClashResolverService = nameClashResolverService;
        this.programLookupService = programLookupService;
        // With no undo and redo service, the listener is never registered and resolution runs only
        // through direct calls to resolveNameClash.
        if (programUndoRedoService != null) {
            programUndoRedoService.addListener(this);
        }
    }

    @Override
    public void perform(ReversibleAction action, Reversible<AbstractProgramNode> reversible) {
        if(containsReversibleWithSubstituteReferenceMethod(action, reversible)) {
            shouldResolveNameClash = false;
        }
        if (shouldResolveNameClash && ((action == ReversibleAction.ConsumeNew) || (action == ReversibleAction.Consume))
                && !(reversible instanceof SubstituteValues)) {
            resolveNameClash();
        }
        if (action == ReversibleAction.PostRedo || action == ReversibleAction.PostUndo) {
            shouldResolveNameClash = true;
        }
    }

    private boolean containsReversibleWithSubstituteReferenceMethod(ReversibleAction action,
                                                                    Reversible<AbstractProgramNode> reversible) {
        if((action == ReversibleAction.PreRedo || action == ReversibleAction.PreUndo)
                && reversibleContainsSubstituteReferenceMethod(reversible)) {
            return true;
        }
        return false;
    }

    public void resolveNameClash() {
        if(programLookupService.getProgramRootNode() != null)
            nameClashResolverService.resolveNameClash(programLookupService.getProgramRootNode(), getVariableNameConflictAction());
    }

    /**
     * Subclasses can override this to choose another conflict action; the default asks the user.
     */
    protected VariableNameConflictAction getVariableNameConflictAction() {
        return VariableNameConflictAction.REQUEST_USER_INPUT;
    }

    /**
     * True only for a ReversibleSequence that holds a SubstituteValues reporting the method name
     * "substituteReference"; any other reversible gives false.
     */
    public boolean reversibleContainsSubstituteReferenceMethod(Reversible reversible) {
        if(!(reversible instanceof ReversibleSequence))
            return false;
        if(((ReversibleSequence)reversible).contains(SubstituteValues.class)) {
            List<Reversible> substituteReversibles = ((ReversibleSequence)reversible).getReversiblesWithClass(SubstituteValues.class);
            for(Reversible substituteReversible : substituteReversibles) {
                if(((SubstituteValues) substituteReversible).hasMethodName("substituteReference"))
                    return true;
            }
        }
        return false;
    }
}
