/*
 * Unchecked exception that carries an ErrorMessage to whoever catches it, and sets no message text
 * or cause of its own.
 */
package gui.program;

import com.ur.swing.dialog.ErrorMessage;

public class ErrorMessageException extends RuntimeException {
    private ErrorMessage errorMessage;

    public ErrorMessageException(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }
}
