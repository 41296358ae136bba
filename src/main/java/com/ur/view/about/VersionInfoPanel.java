/*
 * Displays five software versions in a form, reading them from URVersionProvider on a private
 * single-thread executor and writing them to the labels on the Swing event thread. update submits
 * one read task unless the previous one is still pending or running, and the constructor calls it
 * once so the labels fill in after construction. Each task reads all five values before posting a
 * single invokeLater, so the labels change together.
 */
package com.ur.view.about;

import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.swing.BaseView;
import com.ur.swing.FormBuilder;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.view.action.CopyrightPanel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Panel that contains information about software versions.
 * Firmware and Platform stay unknown (0.0.0): no message from the controller carries them; its
 * version message tells the controller's own version only.
 */
public class VersionInfoPanel extends BaseView {
    private final ViewContext viewContext;
    private final URVersionProvider urVersionProvider;
    private final Provider<CopyrightPanel> copyrightPanel;

    /**
     * Runs the version reads off the calling thread; with one worker, reads never overlap.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    protected JLabel baselineVersion = new JLabel();
    protected JLabel polyscopeVersion = new JLabel();
    protected JLabel controllerVersion = new JLabel();
    protected JLabel firmwareVersion = new JLabel();
    protected JLabel platformVersion = new JLabel();

    private Future<?> versionUpdaterTask;

    @Inject
    public VersionInfoPanel(final ViewContext viewContext, final URVersionProvider urVersionProvider,
                            final Provider<CopyrightPanel> copyrightPanelProvider) {
        this.viewContext = viewContext;
        this.urVersionProvider = urVersionProvider;
        this.copyrightPanel = copyrightPanelProvider;
        initComponents();
    }

    /** Create version panel
     */
    private void initComponents(){
        final JPanel versionPanel = viewContext.createFormBuilder().
                label("Baseline:").component(baselineVersion,FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                label("Polyscope:").component(polyscopeVersion, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                label("Controller:").component(controllerVersion,FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                label("Firmware:").component(firmwareVersion,FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                label("Platform:").component(platformVersion,FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().end().getPanel();

        setContent(versionPanel);
        setFooter(copyrightPanel.get());
        // Starts the first read; initComponents runs last in the constructor, so the provider
        // field is already set when the task uses it.
        update();
    }

    public void update() {
        // A call made while a read is pending or running is dropped, not queued; a finished or
        // failed task counts as done, so the next call starts a new read.
        if (versionUpdaterTask == null || versionUpdaterTask.isDone()) {
            versionUpdaterTask = executorService.submit(new VersionRunnable());
        }
    }

    private class VersionRunnable implements Runnable {

        @Override
        public void run() {
            // If a provider call throws, or returns null so that toString throws, the exception
            // stays in the future and no label is updated for that read.
            String baselineVersionString = getVersionString(urVersionProvider.getBaselineVersion());
            String polyscopeVersionString = getVersionString(urVersionProvider.getPolyscopeVersion());
            String controllerVersionString = getVersionString(urVersionProvider.getControllerVersion());
            String firmwareVersionString = getVersionString(urVersionProvider.getFirmwareVersion());
            String platformVersionString = getVersionString(urVersionProvider.getPlatformVersion());

            // These locals are final, so the event-thread lambda sees exactly the values read on
            // the worker.
            SwingUtil.invokeLater(() -> {
                baselineVersion.setText(baselineVersionString);
                polyscopeVersion.setText(polyscopeVersionString);
                controllerVersion.setText(controllerVersionString);
                firmwareVersion.setText(firmwareVersionString);
                platformVersion.setText(platformVersionString);
            });
        }

        private String getVersionString(URVersion version) {
            return version.toString();
        }
    }
}
