/*
 * Decides whether an installation may become the current one; an ERROR also shows the validator's message.
 */
package com.ur.polyscope.installation.domain;

import com.ur.polyscope.installation.Installation;
import com.ur.swing.dialog.ErrorMessage;

public interface SetInstallationValidator {

    enum Validity {
        VALID,
        ERROR;

        public boolean isValid() {
            return this == VALID;
        }
    }

    Validity validate(Installation installation);

    ErrorMessage getErrorMessage(Installation installation);
}
