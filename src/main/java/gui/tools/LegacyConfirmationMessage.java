package gui.tools;

import com.ur.swing.dialog.ConfirmationMessage;

/**
 * @deprecated This confirmation message relies on the global state of {@link LanguagePack} for its cancel text.
 */
@Deprecated
public class LegacyConfirmationMessage extends ConfirmationMessage {

    public LegacyConfirmationMessage(String title, String message,
            String action) {

        this(title, message, action, LanguagePack.getTextResource().Cancel());
    }

    public LegacyConfirmationMessage(String title, String message,
            String action, String cancel) {

        super(title, message, action, cancel);
    }
}
