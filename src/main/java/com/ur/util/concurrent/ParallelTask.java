/*
 * A task that runs on a worker thread while the monitor shows its progress.
 */
package com.ur.util.concurrent;

public abstract class ParallelTask implements Task {

    private final String title;
    private final boolean cancelable;
    private final int size;

    public ParallelTask(String title) {
        this(title, false);
    }

    public ParallelTask(String title, boolean cancelable) {
        this.title = title;
        this.cancelable = cancelable;
        this.size = 0;
    }

    /** A task of a known amount of work (the number of program nodes it handles, say). */
    public ParallelTask(String title, int size) {
        this.title = title;
        this.cancelable = false;
        this.size = size;
    }

    /** The amount of work, or 0 when it is not known. */
    public int getSize() {
        return size;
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
