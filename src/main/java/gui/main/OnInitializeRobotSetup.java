/*
 * Performs robot initialization. It records the serial number, robot type and control box type,
 * resets tool configuration and notifies every injected InitializeRobotListener. It then restarts
 * the controller, sets the hostname, marks the default installation files for deletion on exit and
 * stores the initial teach pendant type. The GUI restart is requested last. I/O failures while
 * writing the hostname or the teach pendant setting are logged and do not stop the sequence.
 */
package gui.main;

import com.ur.lang.persist.WriteableModuleSettings;
import com.ur.polyscope.robot.configuration.robotidentification.ControlBoxType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.viewfacade.safety.InitializeRobotListener;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.TPType;
import com.ur.view.filescripts.URBashscriptRunner;

import gui.tools.URFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import javax.inject.Inject;

public class OnInitializeRobotSetup {
    /**
     * If the environment variable is unset, this falls back to "dummy". isOnRobot does not treat
     * that value as running on the robot.
     */
    private static final String USER = System.getenv("USER") == null ? "dummy" : System.getenv("USER");
    /**
     * This settings object is static, so every instance writes through the same object backed by
     * "oem.properties".
     */
    private static final WriteableModuleSettings initialTPType = new WriteableModuleSettings("oem.properties");
    private static final String INITIAL_TP_TYPE_KEY = "initialTPType";

    private final Set<InitializeRobotListener> listeners;
    private final RobotIdentificationProvider repository;
    private final ShutdownService shutdownService;
    private final ToolConfigurationSettings toolConfigurationSettings;

    @Inject
    public OnInitializeRobotSetup(Set<InitializeRobotListener> listeners, RobotIdentificationProvider repository,
                                  ShutdownService shutdownService,ToolConfigurationSettings toolConfigurationSettings) {

        this.listeners = listeners;
        this.repository = repository;
        this.shutdownService = shutdownService;
        this.toolConfigurationSettings = toolConfigurationSettings;
    }

    public void initializeRobot(RobotTypeIdentifier type, ControlBoxType controlBoxType, String serialNumber, boolean euromapEnabled, TPType initialTPType) {
        repository.setRobotIdentification(serialNumber, type, controlBoxType);
        toolConfigurationSettings.initFieldsToDefaultValues();
        for (InitializeRobotListener each : listeners) {
            each.initializeRobot(euromapEnabled);
        }
        // The controller restart runs in the background, so the steps below continue without
        // waiting for it.
        URBashscriptRunner.restartControllerInBackground();
        // For example, serial number "ABC" gives the hostname "ur-ABC".
        setHostNameSW5("ur-" + serialNumber);
        URFileUtils.deleteDefaultInstallationFilesOnExit();
        setInitialTPType(initialTPType);
        shutdownService.requestRestartGui();
    }

    private void setInitialTPType(TPType defaultTPType) {
        // When no teach pendant type is given, -1 is stored, written as the string "-1".
        int tpTypeId = -1;
        if (defaultTPType != null) {
            tpTypeId = defaultTPType.getId();
        }

        try {

            initialTPType.properties().setProperty(INITIAL_TP_TYPE_KEY, Integer.toString(tpTypeId));
            initialTPType.write();
        } catch (IOException e) {
            Log.error("Failed to save initial teach pendant type", e);
        }
    }

    private void setHostNameSW5(String newHostname) {
        try {
            // /etc/hostname is written only when running as kiosk or root. For any other user,
            // including the "dummy" fallback, nothing is written.
            if (isOnRobot()) {
                URFileUtils.writeFile(new File("/etc", "hostname"), newHostname);
            }
        } catch (IOException e) {
            Log.error("Failed to write file", e);
        }
    }

    private boolean isOnRobot() {
        if ("kiosk".equals(USER) || "root".equals(USER)) {
            return true;
        }
        return false;
    }
}
