/*
 * Routes a dialog result to a hook method. OK calls onContinueClicked, STOP_PROGRAM calls
 * onStopProgramClicked, and any other value is logged as an error. Both hooks are empty here, so a
 * subclass overrides them to react.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;

public class ContinueStopProgramDialogListener extends DialogButtonListener<DialogReturnValue> {


    @Override
    public void onClick(DialogReturnValue returnValue) {
        switch (returnValue) {
            case OK:
                onContinueClicked();
                break;

            case STOP_PROGRAM:
                onStopProgramClicked();
                break;

            default:
                Log.error("Unknown enum "
                        + returnValue);
                break;
        }
    }

    public void onContinueClicked() {
    }

    public void onStopProgramClicked() {
    }
}
