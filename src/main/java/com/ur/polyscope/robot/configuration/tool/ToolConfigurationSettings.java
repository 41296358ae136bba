/*
 * The default tool speed and acceleration and the tool's equivalent radius that the controller reports.
 * The view facade's ToolConfigurationSettings extends it, so the program's implementation serves both.
 */
package com.ur.polyscope.robot.configuration.tool;

import com.google.inject.ImplementedBy;

import gui.configuration.ToolConfigurationSettingsImpl;

@ImplementedBy(ToolConfigurationSettingsImpl.class)
public interface ToolConfigurationSettings {

    double getVToolDefault();

    double getAToolDefault();

    double getEqRadius();

    void initFieldsToDefaultValues();
}
