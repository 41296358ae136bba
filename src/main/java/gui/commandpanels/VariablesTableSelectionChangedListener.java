/*
 * Callback that the variables setup table fires when its selected variable changes, with null when
 * the selection is cleared.
 */
package gui.commandpanels;

import com.ur.view.variables.core.Variable;

import java.util.EventListener;

public interface VariablesTableSelectionChangedListener extends EventListener
{
  void selectedVariableChanged(Variable variable);
}
