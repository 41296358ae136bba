package com.ur.swing.taskprogress;

import com.ur.util.concurrent.Task;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;

/**
 * Runs a task with the task runner and waits until it is done, the progress dialog showing the
 * task's title meanwhile; a failure of the task is thrown on to the caller.
 */
public class TaskMonitorImpl implements TaskMonitor {

    private final TaskRunner taskRunner;
    private final ProgressBarDialog progressBarDialog;

    @Inject
    public TaskMonitorImpl(TaskRunner taskRunner, ProgressBarDialog progressBarDialog) {
        this.taskRunner = taskRunner;
        this.progressBarDialog = progressBarDialog;
    }

    @Override
    public void runAndWait(Task task) {
        Future<?> done = taskRunner.start(task);
        progressBarDialog.showUntilDone(task.getTitle(), done);
        try {
            done.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
