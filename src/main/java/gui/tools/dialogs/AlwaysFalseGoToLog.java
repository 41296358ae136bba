/*
 * A GoToLog that never navigates: goTo ignores its argument and returns false, and canGoTo always
 * reports false.
 */
package gui.tools.dialogs;

import com.ur.log.GoToLog;

public class AlwaysFalseGoToLog implements GoToLog {
    @Override
    public boolean goTo(Object o) {
        return false;
    }

    @Override
    public boolean canGoTo() {
        return false;
    }
}
