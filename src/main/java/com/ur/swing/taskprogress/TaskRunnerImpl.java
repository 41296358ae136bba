/*
 * Starts a task on a pooled worker thread when it is parallel, otherwise runs it to the end on the
 * caller, and returns a Future in both cases so callers can wait on or inspect either kind the
 * same way.
 */
package com.ur.swing.taskprogress;

import com.ur.util.concurrent.Task;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Singleton;

/** Runs parallel tasks on daemon worker threads and sequential ones on the calling thread. */
@Singleton
public class TaskRunnerImpl implements TaskRunner {

    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TaskRunner");
        // Daemon threads do not keep the JVM alive once the other threads have ended.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public Future<?> start(Task task) {
        if (task.isParallel()) {
            return workers.submit(task);
        }
        CompletableFuture<Void> done = new CompletableFuture<Void>();
        try {
            // Only a RuntimeException is put into the Future; an Error still reaches the caller.
            task.run();
            done.complete(null);
        } catch (RuntimeException e) {
            done.completeExceptionally(e);
        }
        return done;
    }
}
