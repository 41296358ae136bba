package com.ur.swing.taskprogress;

import com.ur.util.concurrent.Task;

/** Runs a task and waits for it, showing its progress while it runs on a worker thread. */
public interface TaskMonitor {
    void runAndWait(Task task);
}
