/*
 * Supplies the input and output pins listed in expression combo boxes.
 */
package gui.tools.dialogs;

import com.ur.polyscope.viewfacade.pin.Pin;

public interface ExpressionIOProvider {

    Pin[] getOutputs();

    Pin[] getInputs();
}
