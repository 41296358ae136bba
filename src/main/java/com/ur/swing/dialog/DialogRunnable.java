/*
 * One dialog in the queue: run shows it (the executor calls run(this) on the Swing thread), and
 * the first answer set, by a button or by closing, is the dialog's answer. Whoever waits in
 * getReturnValue is released first, then the listener is told; later answers are ignored.
 */
package com.ur.swing.dialog;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Timer;

public abstract class DialogRunnable<V> implements DialogTask<V> {

    private final DialogMessage dialogMessage;
    private final V defaultReturnValue;
    private final DialogButtonListener dialogButtonListener;
    private final AtomicBoolean answered = new AtomicBoolean();
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile V returnValue;

    public DialogRunnable(DialogMessage dialogMessage, URDialogPanel panel, V defaultReturnValue,
            DialogButtonListener dialogButtonListener) {
        this.dialogMessage = dialogMessage;
        this.defaultReturnValue = defaultReturnValue;
        this.dialogButtonListener = dialogButtonListener;
    }

    /** Shows the dialog; the argument is the runnable that the panel reports its answer to. */
    public abstract void run(DialogRunnable dialogRunnable);

    @SuppressWarnings("unchecked")
    public void setReturnValueAndClose(V value) {
        if (!answered.compareAndSet(false, true)) {
            return;
        }
        returnValue = value;
        done.countDown();
        if (dialogButtonListener != null) {
            dialogButtonListener.onClick(value);
        }
    }

    /** The dialog closed without an answer: it answers its default value. */
    public void close() {
        setReturnValueAndClose(defaultReturnValue);
    }

    /** The dialog will not be shown: waiters get the default value, the listener onRejected. */
    void reject() {
        if (!answered.compareAndSet(false, true)) {
            return;
        }
        returnValue = defaultReturnValue;
        done.countDown();
        if (dialogButtonListener != null) {
            dialogButtonListener.onRejected();
        }
    }

    public DialogButtonListener getDialogButtonListener() {
        return dialogButtonListener;
    }

    DialogPriority getPriority() {
        return dialogMessage == null ? DialogPriority.NORMAL : dialogMessage.getPriority();
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    /**
     * Waits for the answer. On the Swing thread the events go on being dispatched meanwhile, so
     * that the dialog can show and be answered.
     */
    @Override
    public V getReturnValue() {
        if (EventQueue.isDispatchThread()) {
            while (!isDone()) {
                final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
                Timer poll = new Timer(20, e -> {
                    if (isDone()) {
                        loop.exit();
                    }
                });
                poll.start();
                loop.enter();
                poll.stop();
            }
        } else {
            try {
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return returnValue;
    }

    @Override
    public String toString() {
        return "DialogRunnable[" + dialogMessage + "]";
    }
}
