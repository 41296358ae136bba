package com.ur.swing.taskprogress;

import com.ur.util.concurrent.Task;

import java.util.concurrent.Future;

/** Starts tasks: parallel ones on a worker thread, sequential ones at once on the calling thread. */
public interface TaskRunner {
    Future<?> start(Task task);
}
