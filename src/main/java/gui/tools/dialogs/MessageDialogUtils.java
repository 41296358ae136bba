/*
 * Maps a message dialog type to its ViewImageResource icon; any type not listed yields null.
 */
package gui.tools.dialogs;

import com.ur.resources.ViewImageResource;
import com.ur.swing.dialog.MessageDialogType;

import javax.swing.Icon;

public class MessageDialogUtils {

    private MessageDialogUtils() {}
    
    public static Icon getIconByType(MessageDialogType messageDialogType) {
        Icon icon = null;
        
        switch(messageDialogType) {
        case MESSAGE:
            icon = ViewImageResource.metalInfo();
            break;
        case WARNING:
            icon = ViewImageResource.metalWarning();
            break;
        case ERROR:
            icon = ViewImageResource.metalError();
            break;
        case QUESTION:
            icon = ViewImageResource.metalQuestion();
            break;
        default:
            // A null icon passed to JLabel.setIcon means the label shows no icon.
            break;
        }
        
        return icon;
    }
}
