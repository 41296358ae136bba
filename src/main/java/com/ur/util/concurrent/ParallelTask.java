/*
 * A task that runs on a worker thread while the monitor shows its progress.
 */
package com.ur.util.concurrent;

public abstract class ParallelTask implements Task {

    private final String title;
    private final boolean cancelable;

    public ParallelTask(String title) {
        this(title, false);
    }

    public ParallelTask(String title, boolean cancelable) {
        this.title = title;
        this.cancelable = cancelable;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isParallel() {
        return true;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }
}
