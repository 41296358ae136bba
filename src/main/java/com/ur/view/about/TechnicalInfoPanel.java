/*
 * Shows the running Java version and the heap in use, and refreshes the memory figure about once a
 * second only while the panel has a displayed ancestor. An ancestor listener submits a looping
 * task to a private executor when the panel is added and cancels it with interruption when it is
 * removed. The loop reads memory on the worker thread and posts the label text back through
 * SwingUtil.invokeLater.
 */
package com.ur.view.about;

import com.ur.swing.BaseView;
import com.ur.swing.FormBuilder;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.util.logging.Log;
import com.ur.view.action.CopyrightPanel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** Panel that contains the technical information involving Java and memory usages.
 *
 */
public class TechnicalInfoPanel extends BaseView {

    private final ViewContext viewContext;
    private final Provider<CopyrightPanel> copyrightPanel;

    private final JLabel javaVersion = new JLabel();
    private final JLabel approxMemory = new JLabel();

    /**
     * There is one worker thread, so a loop submitted after a cancel waits in the queue until the
     * interrupted loop has exited, and two loops never run at once.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private Future<?> memoryUsageUpdateTask;

    /** Creates the technical info panel */
    @Inject
    public TechnicalInfoPanel(final ViewContext viewContext, final Provider<CopyrightPanel> copyrightPanelProvider) {
        this.viewContext = viewContext;
        this.copyrightPanel = copyrightPanelProvider;
        initComponents();
    }

    private void initComponents(){
        final JPanel technicalPanel = buildJPanel();
        setContent(technicalPanel);
        setFooter(copyrightPanel.get());

        addAncestorListener();
    }

    private JPanel buildJPanel() {
        return viewContext.createFormBuilder().
                 label("JRE:").component(javaVersion,FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                 label("Memory usage:").component(approxMemory,FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().end().getPanel();
    }

    private void addAncestorListener() {
        super.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorAdded(AncestorEvent event) {
                onVisible();
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                onInvisible();
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
                // Empty implementation
            }
        });
    }

    private void onVisible() {
        javaVersion.setText(System.getProperty("java.version"));
        // isDone is true after a cancel as well as after a normal exit, so showing the panel again
        // submits a fresh loop, while repeated ancestorAdded events during a live loop are
        // ignored.
        if (memoryUsageUpdateTask == null || memoryUsageUpdateTask.isDone()) {
            memoryUsageUpdateTask = executorService.submit(createUpdateRunnable());
        }
    }

    private void onInvisible() {
        if (memoryUsageUpdateTask != null) {
            // cancel(true) interrupts the worker, and wait throws at once even if the interrupt
            // arrived during updateMemory, so the loop ends; a task still queued is never started.
            memoryUsageUpdateTask.cancel(true);
        }
    }

    private Runnable createUpdateRunnable() {
        return () -> {
            // Inside the lambda, this is the panel, and wait throws IllegalMonitorStateException
            // unless that monitor is held; wait releases the monitor while it sleeps.
            synchronized (this) {
                while (true) {
                    try {
                        updateMemory();

                        wait(1000);
                    } catch (InterruptedException e) {
                        Log.warning(e.getMessage(), e);
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        };
    }

    private void updateMemory() {
        // Used heap is total minus free bytes, and integer division truncates: 268435456 bytes
        // shows as 256 MiB / 268 MB.
        long memoryUsage = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        SwingUtil.invokeLater(() -> approxMemory.setText(
                memoryUsage / 1024 / 1024 + " MiB / " + memoryUsage / 1000 / 1000 + " MB"));
    }

}
