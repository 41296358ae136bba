package gui.tools.dialogs;

import com.ur.swing.dialog.DialogExecutor;
import com.ur.util.Waiting;

/**
* Condition for use with Waiting. Waits until there are no entries in the
* DialogExecutor passed to the constructor.
*/
public final class FinishedExecuting implements Waiting.ItHappens {
    private final DialogExecutor executor;

    public FinishedExecuting(DialogExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean itHappened() {
        return executor.isEmpty();
    }
}
