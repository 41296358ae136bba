/*
 * Holds one timer command in a program tree: a chosen ProgramVariable plus one START, STOP or
 * RESET action, shown in the editor through TimerCard. The setters compare old and new values and
 * call textHasChanged only on a real change. generateScriptCode turns a complete node into a
 * single script assignment. START and STOP set the companion counting flag named by
 * TimerScriptGeneration, and RESET sets the variable itself to zero. The node stays undefined, and
 * writes no command line, until both an action and a defined variable are present.
 */
package gui.program;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.ProgramVariable;

import gui.commandpanels.TimerCard;
import gui.tools.LanguagePack;

import java.util.Collection;

import javax.inject.Inject;

/**
 * Model a timer in the program. Can start, stop a calculated value. Assignable
 * to a ProgramVariable
 */
public class TimerNode extends AbstractProgramNode implements Cloneable, CommandPanelProvider {

    /**
     * UNDEFINED is the starting action, and while it is set the node counts as undefined.
     */
    public enum TimerAction {START, STOP, RESET, UNDEFINED};

    /**
     * May be null until a variable is chosen; toString then shows "..." and isUndefined returns
     * true.
     */
    private ProgramVariable variable;
    private TimerAction timerAction = TimerAction.UNDEFINED;
    private TextResource textResource;

    @Inject
    public TimerNode(TextResource textResource) {
        this.textResource = textResource;
        setNodeTypeName(LanguagePack.getCommandNamesResource().Timer());
    }

    @Override
    public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
        return TimerCard.class;
    }

    public ProgramVariable getVariable() {
        return variable;
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setVariable(ProgramVariable variable) {
        // Returns early when the variable is unchanged, so setting the same variable again sends
        // no change notification.
        if (!EqualsUtil.equals(getVariable(), variable)) {
            this.variable = variable;
            textHasChanged();
        }
    }
    
    /**
     * Assigns the field directly, without the change annotations or the textHasChanged call that
     * setVariable makes.
     */
    public void setVariableWithoutChangeNotification(ProgramVariable variable){
        this.variable = variable;
    }

    /**
     * Reads the name from the current variable, so a variable must already be set.
     */
    public String getVariableName(){
        return getVariable().getName();
    }
    
    @ProgramNodeChange
    @CompoundProgramChange
    public void setVariableName(String newName){
        // Renames the variable object itself, so every reference to that same instance sees the
        // new name.
        if (!EqualsUtil.equals(getVariableName(), newName)) {
            getVariable().setName(newName);
            textHasChanged();
        }
    }

    public TimerAction getTimerAction() {
        return timerAction;
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setTimerAction(TimerAction timerAction) {
        if (this.timerAction != timerAction) {
            this.timerAction = timerAction;
            textHasChanged();
        }
    }

    @Override
    public boolean isUndefined() {
        // Undefined if any of three holds: no action is chosen, no variable is set, or the
        // variable reports itself undefined.
        return (timerAction == TimerAction.UNDEFINED || getVariable() == null || getVariable().isUndefined()) ? true : false;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
        scriptBegin(scriptWriter);

        // An undefined node still writes its begin and end wrappers but no label or command.
        if (!isUndefined()) {
            scriptWriter.writeProgramLabel(this);
            
            String variableBaseName = getVariable().getScriptName();
            StringBuilder command = new StringBuilder();

            // For a variable with script name t, START writes the counting flag of t set to True,
            // STOP sets that flag to False, and RESET writes "t = 0". UNDEFINED cannot get here
            // because of the guard above.
            switch (this.timerAction) {
                case START:
                    command.append(TimerScriptGeneration.getTimerIsCountingVariableName(variableBaseName));
                    command.append(" = True");
                    break;
                case STOP:
                    command.append(TimerScriptGeneration.getTimerIsCountingVariableName(variableBaseName));
                    command.append(" = False");
                    break;
                case RESET:
                    command.append(variableBaseName);
                    command.append(" = 0");
                    break;
            }
            scriptWriter.appendLine(command.toString());
        }

        scriptEnd(scriptWriter);
        return scriptWriter;
    }

    @ProgramEntitiesChange
    protected boolean doSubstituteReference(Object original, Object substitute) {
        boolean subbed = false;
        // Compares by identity, and only a ProgramVariable can replace the current variable.
        // Returns true only when a swap took place.
        if (variable == original && substitute instanceof ProgramVariable) {
            variable = (ProgramVariable) substitute;
            subbed = true;
        }
        return subbed;
    }

    @Override
    public TimerNode clone() {
        return (TimerNode) super.clone();
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> result) {
        // Adds the field even when it is null.
        result.add(variable);
    }

    @Override
    public String toString() {
        StringBuffer s = new StringBuffer();
        if (getVariable() == null) {
            s.append("...");
        } else {
            s.append(getVariable());
        }

        // Adds ": " and the localized action text. UNDEFINED adds nothing, so only the variable
        // part or "..." is shown.
        switch (timerAction) {
            case START:
                s.append(": ").append(textResource.StartTimer());
                break;
            case STOP:
                s.append(": ").append(textResource.StopTimer());
                break;
            case RESET:
                s.append(": ").append(textResource.ResetTimer());
                break;
        }

        return s.toString();
    }


}
