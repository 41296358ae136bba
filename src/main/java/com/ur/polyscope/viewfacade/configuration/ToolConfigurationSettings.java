/*
 * The default tool speed and acceleration and the equivalent radius that the controller reports.
 */
package com.ur.polyscope.viewfacade.configuration;

public interface ToolConfigurationSettings {

    double getVToolDefault();

    double getAToolDefault();

    double getEqRadius();

    void initFieldsToDefaultValues();
}
