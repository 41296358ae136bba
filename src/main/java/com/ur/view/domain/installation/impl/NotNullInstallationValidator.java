/*
 * Checks an installation before it is set, rejecting only null. validate logs and returns ERROR
 * for null and VALID for anything else. getErrorMessage supplies the text shown for a rejection
 * from ErrorMessageProvider.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.SetInstallationValidator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.logging.Log;

import gui.tools.ErrorMessageProvider;

import javax.inject.Inject;

public class NotNullInstallationValidator implements SetInstallationValidator{

   private final ErrorMessageProvider messageProvider;

    @Inject
    private NotNullInstallationValidator(ErrorMessageProvider messageProvider){
        this.messageProvider = messageProvider;
    }

    @Override
    public Validity validate(Installation newInstallation){
        if (newInstallation == null) {
            Log.error("Installation was null, returning without changing local RobotInstallation reference");
            return Validity.ERROR;
        }
        return Validity.VALID;
    }

    @Override
    public ErrorMessage getErrorMessage(Installation newInstallation){
        // Returns the same message whatever installation is passed, null or not.
        return messageProvider.notARecognizedInstallationFile();
    }
}
