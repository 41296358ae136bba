/*
 * Runs DialogExecutor on dialogs made by answering(), which record their title and close
 * themselves at once with a fixed answer. The first test holds the queue shut with a flag,
 * enqueues one low-priority and two normal dialogs, then opens it and checks the order shown and
 * the answers. The second uses room for one dialog and a condition that never opens, overriding
 * onNotAccepted to record refused tasks, and shows that refused and cleared tasks get their
 * default answer.
 */
package com.ur.swing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The dialog queue: one dialog at a time, normal before low priority, a full queue refuses. */
public class DialogExecutorTest {

    /** A dialog that, when shown, answers at once with the given value. */
    private static DialogRunnable<DialogReturnValue> answering(final String title, DialogPriority priority,
            final DialogReturnValue answer, final List<String> shown, DialogButtonListener listener) {
        // The priority goes on the message; the executor orders by it.
        DialogMessage message = new DialogMessage(title, "");
        message.setPriority(priority);
        final URDialogPanel panel = new URDialogPanel() {
            @Override
            public JPanel getPanel() {
                return this;
            }

            @Override
            public URDialogType getDialogType() {
                return URDialogType.MESSAGE;
            }
        };
        // CANCEL is the answer a task gets when its dialog is never shown, as the refused and
        // cleared tasks in the second test show.
        return new DialogRunnable<DialogReturnValue>(message, panel, DialogReturnValue.CANCEL, listener) {
            @Override
            public void run(DialogRunnable dialogRunnable) {
                // The executor must show dialogs on the event dispatch thread.
                assertTrue(SwingUtilities.isEventDispatchThread());
                shown.add(title);
                // The panel is bound to this runnable and then closed with the answer, which
                // reaches the task and the listener as the first test checks.
                panel.setDialogRunnable(dialogRunnable);
                panel.setReturnValueAndClose(answer);
            }
        };
    }

    @Test
    public void showsOneAtATimeNormalBeforeLowAndHandsEachAnswerToItsCaller() throws Exception {
        final List<String> shown = Collections.synchronizedList(new ArrayList<String>());
        // An array so the lambda can read a flag that changes later; while it is true the
        // condition is false and nothing is shown.
        final boolean[] blocked = {true};
        // Room for ten tasks, enough for all three.
        DialogExecutor executor = new DialogExecutor(() -> !blocked[0], 10);
        final List<DialogReturnValue> heard = new ArrayList<DialogReturnValue>();
        OkCancelDialogListener listener = new OkCancelDialogListener() {
            @Override
            public void onOkClicked() {
                heard.add(DialogReturnValue.OK);
            }

            @Override
            public void onCancelClicked() {
                heard.add(DialogReturnValue.CANCEL);
            }
        };
        DialogTask<DialogReturnValue> low = executor.execute(answering("low", DialogPriority.LOW, DialogReturnValue.OK, shown, listener));
        DialogTask<DialogReturnValue> first = executor.execute(answering("first", DialogPriority.NORMAL, DialogReturnValue.CANCEL, shown, listener));
        DialogTask<DialogReturnValue> second = executor.execute(answering("second", DialogPriority.NORMAL, DialogReturnValue.OK, shown, listener));
        // All three are queued and none has been shown yet.
        assertEquals(3, executor.itemsEnqueued());
        blocked[0] = false;

        // Each call gives that dialog's own answer, so it waits until the dialog has been shown
        // and closed.
        assertEquals(DialogReturnValue.OK, low.getReturnValue());
        assertEquals(DialogReturnValue.CANCEL, first.getReturnValue());
        assertEquals(DialogReturnValue.OK, second.getReturnValue());
        // Waits until the executor is drained so that the lists are complete before comparing.
        while (!executor.isEmpty()) {
            Thread.sleep(10);
        }
        // Both normal dialogs come before the low one, although it was enqueued first, and they
        // keep their own order.
        assertEquals(java.util.Arrays.asList("first", "second", "low"), shown);
        // The listener hears onCancelClicked and onOkClicked in the order the dialogs were shown.
        assertEquals(java.util.Arrays.asList(DialogReturnValue.CANCEL, DialogReturnValue.OK, DialogReturnValue.OK), heard);
    }

    @Test
    public void aFullQueueRefusesWithTheDefaultAnswerAndClearingReleasesTheWaiting() {
        final List<String> shown = new ArrayList<String>();
        final List<DialogTask<?>> refused = new ArrayList<DialogTask<?>>();
        // The condition never opens, so nothing is shown, and the queue holds one task.
        DialogExecutor executor = new DialogExecutor(() -> false, 1) {
            @Override
            public <T> void onNotAccepted(DialogTask<T> dialogTask) {
                refused.add(dialogTask);
            }
        };
        final boolean[] rejected = {false};
        DialogTask<DialogReturnValue> waiting = executor.execute(answering("a", DialogPriority.NORMAL, DialogReturnValue.OK, shown, null));
        // The queue is full, so this task is refused; its OkDialogListener records onRejected.
        DialogTask<DialogReturnValue> tooMany = executor.execute(answering("b", DialogPriority.NORMAL, DialogReturnValue.OK, shown,
                new OkDialogListener() {
                    @Override
                    public void onRejected() {
                        rejected[0] = true;
                    }
                }));

        // Only the second task is refused, and onNotAccepted receives it.
        assertEquals(Collections.singletonList(tooMany), refused);
        assertTrue(rejected[0]);
        // A refused task answers its default CANCEL at once.
        assertEquals(DialogReturnValue.CANCEL, tooMany.getReturnValue());

        // clearQueue releases the waiting task with its default answer and empties the queue; no
        // dialog was ever shown.
        executor.clearQueue();
        assertEquals(DialogReturnValue.CANCEL, waiting.getReturnValue());
        assertTrue(executor.isEmpty());
        assertTrue(shown.isEmpty());
    }
}
