/*
 * Adds to InterceptableAction a single setter for a popup-menu flag.
 */
package com.ur.view.action;

import com.ur.swing.InterceptableAction;

public interface ShowProgramCorrectionScreenAction extends InterceptableAction {

    void setPopupMenuAction(final boolean popupMenuAction);
}
