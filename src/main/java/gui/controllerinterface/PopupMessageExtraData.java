/*
 * Carries three flags for a popup message, and maps such an object to a dialog type.
 */
package gui.controllerinterface;

import com.ur.swing.dialog.MessageDialogType;

public class PopupMessageExtraData {
    public final boolean warning;

    public final boolean error;

    public final boolean blocking;

    public PopupMessageExtraData(boolean warning, boolean error, boolean blocking) {
        this.warning = warning;
        this.error = error;
        this.blocking = blocking;
    }

    public static MessageDialogType getDialogType(Object value) {
        // MESSAGE is the fallback for null, for any other type, or when neither flag is set. Error
        // wins over warning, so warning=true with error=true gives ERROR, and blocking plays no
        // part here.
        MessageDialogType dialogType = MessageDialogType.MESSAGE;
        if (value instanceof PopupMessageExtraData) {
            PopupMessageExtraData popupMessageExtraData = (PopupMessageExtraData) value;
            if (popupMessageExtraData.error) {
                dialogType = MessageDialogType.ERROR;
            } else if (popupMessageExtraData.warning) {
                dialogType = MessageDialogType.WARNING;
            }
        }
        return dialogType;
    }
}
