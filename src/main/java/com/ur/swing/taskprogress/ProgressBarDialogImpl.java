/*
 * Returns at once when the task is already done or there is no display. Otherwise it builds the
 * dialog on the event thread, calling show directly there and queueing it from any other thread.
 * show opens a modal dialog and starts a Swing timer that polls the future every 50 milliseconds
 * and disposes the dialog when the task is done, which ends the modal wait.
 */
package com.ur.swing.taskprogress;

import com.ur.swing.JFrameUtils;
import com.ur.util.Optional;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.util.concurrent.Future;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A modal dialog with the task's title and a running progress bar; it closes itself as soon as
 * the task is done. Off the event thread the dialog is shown while the caller waits; without a
 * screen nothing is shown.
 */
public class ProgressBarDialogImpl implements ProgressBarDialog {

    private static final int POLL_MILLISECONDS = 50;

    @Override
    public void showUntilDone(final String title, final Future<?> done) {
        // Neither an already finished task nor a headless environment opens a dialog.
        if (done.isDone() || GraphicsEnvironment.isHeadless()) {
            return;
        }
        if (SwingUtilities.isEventDispatchThread()) {
            show(title, done);
        } else {
            SwingUtilities.invokeLater(() -> show(title, done));
        }
    }

    private void show(String title, final Future<?> done) {
        // Checked again because the task may have finished while this call waited in the event
        // queue.
        if (done.isDone()) {
            return;
        }
        Optional<JFrame> owner = JFrameUtils.getParentFrame();
        final JDialog dialog = new JDialog(owner.isPresent() ? owner.get() : null, title, true);
        dialog.setName("ProgressBarDialog");
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        content.add(new JLabel(title), BorderLayout.NORTH);
        content.add(bar, BorderLayout.CENTER);
        dialog.setContentPane(content);
        // The user cannot close the dialog; only the timer disposes it.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        // Because the dialog is modal, setVisible below blocks; the timer's events still run
        // inside that modal loop, so it can stop itself and dispose the dialog once the future is
        // done.
        Timer closer = new Timer(POLL_MILLISECONDS, e -> {
            if (done.isDone()) {
                ((Timer) e.getSource()).stop();
                dialog.dispose();
            }
        });
        // Started before setVisible, which does not return until the dialog is disposed.
        closer.start();
        dialog.setVisible(true);
    }
}
