/*
 * Hands out a temporary variable for switch code; each create is paired with a destroy after use.
 */
package gui.program.switchnode;

import com.ur.view.variables.core.ProgramVariable;

public interface SwitchVariableNameProvider {
    ProgramVariable create();

    void destroy(ProgramVariable variable);
}
