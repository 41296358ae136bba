/*
 * Adds one to an installation variable by name. Script is emitted only for a non-blank name. The
 * state is defined only for a present variable that is defined and numeric. Reference substitution
 * never changes it.
 */
package gui.program.setnode;

import com.ur.lang.StringUtils;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.variables.InstallationVariableReference;

import java.util.Collection;

public class IncrementVariableActionState implements ActionState {

    public final InstallationVariableReference variable;


    public IncrementVariableActionState(InstallationVariableReference variable) {
        this.variable = variable;
    }

    public IncrementVariableActionState() {
        this(null);
    }

    @Override
    public void generateCode(ScriptWriter scriptGenerator) {
        // A null variable and a blank name both skip code generation.
        String variableName = variable == null ? null : variable.getName();

        if(!StringUtils.isNullOrOnlyWhitespace(variableName)) {
            scriptGenerator.incrementVariable(variableName);
        }
    }

    @Override
    public ActionState substituteReference(Object old, Object substitute) {
        // Whatever is passed, the held variable is never swapped.
        return this;
    }

    @Override
    public void collectInternalEntities(Collection<Object> result) {
        // NA
    }

    @Override
    public boolean isUndefined() {
        // A defined variable that is not numeric still counts as undefined.
        if(variable == null || variable.isUndefined() || !variable.isNumber()) {
            return true;
        }
        return false;
    }

    @Override
    public String getCommand(String NA_FOR_LANGUAGE_PACK) {
        if(variable == null) { return NA_FOR_LANGUAGE_PACK; }
        String variableName = variable.getName();
    
        if(!StringUtils.isNullOrOnlyWhitespace(variableName)) {
            // Example: a variable named count turns the prefix into prefix + " count=count+1"; a
            // blank name leaves the prefix unchanged.
            NA_FOR_LANGUAGE_PACK += String.format(" %s=%s+1", variableName, variableName);
        }

        return NA_FOR_LANGUAGE_PACK;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IncrementVariableActionState)) return false;

        IncrementVariableActionState that = (IncrementVariableActionState) o;

        return variable != null ? variable.equals(that.variable) : that.variable == null;
    }

    @Override
    public int hashCode() {
        return variable != null ? variable.hashCode() : 0;
    }
}
