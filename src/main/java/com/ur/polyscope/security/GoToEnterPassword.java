/*
 * Asks the user for the password of a lock and tells the listener whether the right one was given.
 * A wrong password is reported before the listener hears of the failure.
 */
package com.ur.polyscope.security;

import com.ur.i18n.TextResource;

import java.awt.KeyboardFocusManager;

import javax.inject.Inject;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class GoToEnterPassword {

    private final PasswordManager passwordManager;
    private final TextResource textResource;

    @Inject
    public GoToEnterPassword(PasswordManager passwordManager, TextResource textResource) {
        this.passwordManager = passwordManager;
        this.textResource = textResource;
    }

    public void requestPassword(PasswordManager.Lock lock, PasswordLoginListener listener) {
        String password = askForPassword(lock);
        if (password != null && passwordManager.isPasswordCorrect(lock, password)) {
            listener.onLoginSuccess();
            return;
        }
        if (password != null) {
            showWrongPassword(lock);
        }
        listener.onLoginFailure();
    }

    /**
     * Shows the password prompt.
     *
     * @return the password typed, or null when the user cancelled
     */
    String askForPassword(PasswordManager.Lock lock) {
        JPasswordField field = new JPasswordField(20);
        String title = lock == PasswordManager.Lock.SAFETY ? textResource.safetyPassword() : textResource.unlock();
        int answer = JOptionPane.showConfirmDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                field, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        return answer == JOptionPane.OK_OPTION ? new String(field.getPassword()) : null;
    }

    void showWrongPassword(PasswordManager.Lock lock) {
        String message = lock == PasswordManager.Lock.SAFETY ? textResource.incorrectSafetyPassword() : textResource.wrongPassword();
        JOptionPane.showMessageDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                message, textResource.unlock(), JOptionPane.ERROR_MESSAGE);
    }
}
