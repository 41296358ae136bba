package com.ur.polyscope.immi;

// The Euromap 67 (injection moulding machine interface) part of the installation: whether the
// interface is in use, which standard it follows, and what its outputs do when a program stops.
// Whether it is in use is chosen on the serial number screen and kept in the settings file
// immi.properties, which each Immi reads when it is made (at the next start).
import com.ur.lang.persist.WriteableModuleSettings;
import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.safety.InitializeRobotListener;
import com.ur.util.logging.Log;
import com.ur.view.constants.immi.ImmiType;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class Immi implements InstallationComponent, IgnorePersistence, InitializeRobotListener {
    private static final String SETTINGS = "immi.properties";
    private static final String ENABLED = "enabled";
    private boolean enabled = new WriteableModuleSettings(SETTINGS).properties().getBoolean(ENABLED, false);
    private ImmiType immiType = ImmiType.E67;
    private final Map<Integer, OutputPinAction> outputPinActions = new TreeMap<>();
    private int[] outputModificationChoice = new int[0];

    @Override
    public Class<?> getType() {
        return Immi.class;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ImmiType getImmiType() {
        return immiType;
    }

    public void setImmiOutputPinAction(int output, OutputPinAction outputPinAction) {
        outputPinActions.put(output, outputPinAction);
    }

    public void setImmiOutputModificationChoice(int[] outputModificationChoice) {
        this.outputModificationChoice = outputModificationChoice.clone();
    }

    @Override
    public void initializeRobot(boolean euromapEnabled) {
        WriteableModuleSettings settings = new WriteableModuleSettings(SETTINGS);
        settings.properties().setProperty(ENABLED, Boolean.toString(euromapEnabled));
        try {
            settings.write();
        } catch (IOException e) {
            Log.error("Failed to save whether Euromap67 is enabled", e);
        }
    }
}
