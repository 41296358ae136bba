/*
 * Accepts a variable as a timer only if its runtime class is exactly ProgramVariable, which
 * excludes subclasses, and its properties contain the key "TimerVariable".
 */
package gui.program;

import com.ur.util.Predicate;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

public class TimerVariablePredicate implements Predicate<Variable> {

    @Override
    public boolean test(Variable variable) {

        if (variable.getClass().equals(ProgramVariable.class)) {

            if (((ProgramVariable) variable).getProperties().containsKey("TimerVariable")) {
                return true;
            }
        }

        return false;
    }

}
