/*
 * Work that a task monitor runs while it shows the task's title: a parallel task runs on a worker
 * thread, a sequential one on the thread that runs the monitor.
 */
package com.ur.util.concurrent;

public interface Task extends Runnable {

    String getTitle();

    boolean isParallel();

    boolean isCancelable();
}
