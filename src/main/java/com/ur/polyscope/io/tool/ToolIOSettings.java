/*
 * The installation's settings of the tool's I/O: its mode and its power output voltage.
 */
package com.ur.polyscope.io.tool;

import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.InstallationComponent;

public class ToolIOSettings implements InstallationComponent, IgnorePersistence {

    /**
     * Starts with all three modes at 0 until setToolMode swaps in a new ToolMode; a ToolMode's
     * fields are final, so it is replaced, never changed in place.
     */
    private ToolMode toolMode = new ToolMode(0, 0, 0);
    /**
     * Starts at 0 V, the same value Voltage.enumValueOf falls back to for unknown volts.
     */
    private Voltage toolVoltage = Voltage.V0;

    public ToolMode getToolMode() {
        return toolMode;
    }

    public void setToolMode(ToolMode toolMode) {
        this.toolMode = toolMode;
    }

    public void setToolVoltage(Voltage toolVoltage) {
        this.toolVoltage = toolVoltage;
    }

    @Override
    public Class<?> getType() {
        return ToolIOSettings.class;
    }
}
