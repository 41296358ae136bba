/*
 * A task that runs on the thread that runs the monitor.
 */
package com.ur.util.concurrent;

public abstract class SequentialTask implements Task {

    private final String title;
    private final boolean cancelable;

    public SequentialTask(String title, boolean cancelable) {
        this.title = title;
        this.cancelable = cancelable;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isParallel() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }
}
