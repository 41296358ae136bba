/*
 * NamedEntityObserver specialised to ProgramVariable, with no added members.
 */
package gui.program;

import com.ur.lang.naming.NamedEntityObserver;
import com.ur.view.variables.core.ProgramVariable;

public interface ProgramVariableObserver extends NamedEntityObserver<ProgramVariable> {
}
