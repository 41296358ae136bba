/*
 * The dialog queue: shows one dialog at a time, each when the condition allows (no other dialog
 * showing), NORMAL before LOW priority and otherwise in the order they came. The next dialog waits
 * for the answer of the one shown, not for its listener, so a listener may itself wait for a
 * dialog. A dialog that finds the queue full is refused (onNotAccepted, and it answers its
 * default value).
 */
package com.ur.swing.dialog;

import com.ur.util.logging.Log;

import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.SwingUtilities;

public class DialogExecutor {

    public interface ExecuteWhen {
        boolean canExecute();
    }

    private static final long POLL_MILLIS = 50;

    private final ExecuteWhen executeWhen;
    private final int maxQueueSize;
    private final LinkedList<DialogRunnable<?>> queue = new LinkedList<DialogRunnable<?>>();
    private int showing;
    private Thread worker;

    public DialogExecutor(ExecuteWhen executeWhen, int maxQueueSize) {
        this.executeWhen = executeWhen;
        this.maxQueueSize = maxQueueSize;
    }

    public <T> DialogTask<T> execute(DialogRunnable<T> dialogRunnable) {
        synchronized (queue) {
            if (queue.size() >= maxQueueSize) {
                onNotAccepted(dialogRunnable);
                dialogRunnable.reject();
                return dialogRunnable;
            }
            ListIterator<DialogRunnable<?>> position = queue.listIterator();
            while (position.hasNext()) {
                if (position.next().getPriority().compareTo(dialogRunnable.getPriority()) > 0) {
                    position.previous();
                    break;
                }
            }
            position.add(dialogRunnable);
            if (worker == null) {
                worker = new Thread(this::showQueuedDialogs, "DialogExecutor");
                worker.setDaemon(true);
                worker.start();
            }
            queue.notifyAll();
        }
        return dialogRunnable;
    }

    public <T> void onNotAccepted(DialogTask<T> dialogTask) {
    }

    /** True when no dialog waits and none of this queue's is being shown. */
    public boolean isEmpty() {
        synchronized (queue) {
            return queue.isEmpty() && showing == 0;
        }
    }

    public int itemsEnqueued() {
        synchronized (queue) {
            return queue.size();
        }
    }

    /** Drops the waiting dialogs; each answers its default value. */
    public void clearQueue() {
        LinkedList<DialogRunnable<?>> dropped;
        synchronized (queue) {
            dropped = new LinkedList<DialogRunnable<?>>(queue);
            queue.clear();
        }
        for (DialogRunnable<?> each : dropped) {
            each.reject();
        }
    }

    private void showQueuedDialogs() {
        while (true) {
            final DialogRunnable<?> next;
            try {
                next = takeWhenItCanBeShown();
            } catch (InterruptedException e) {
                return;
            }
            SwingUtilities.invokeLater(() -> {
                try {
                    next.run(next);
                } catch (RuntimeException e) {
                    Log.error("Dialog failed: " + next, e);
                } finally {
                    next.close();
                    synchronized (queue) {
                        showing--;
                    }
                }
            });
            next.getReturnValue();
        }
    }

    private DialogRunnable<?> takeWhenItCanBeShown() throws InterruptedException {
        while (true) {
            synchronized (queue) {
                while (queue.isEmpty()) {
                    queue.wait();
                }
            }
            if (!executeWhen.canExecute()) {
                Thread.sleep(POLL_MILLIS);
                continue;
            }
            synchronized (queue) {
                if (!queue.isEmpty()) {
                    showing++;
                    return queue.removeFirst();
                }
            }
        }
    }
}
