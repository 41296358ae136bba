package com.ur.swing.taskprogress;

import java.util.concurrent.Future;

/** Shows a task's title with a running progress bar until the task is done. */
public interface ProgressBarDialog {
    void showUntilDone(String title, Future<?> done);
}
