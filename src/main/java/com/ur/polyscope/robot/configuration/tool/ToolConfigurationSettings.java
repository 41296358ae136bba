/*
 * The default tool speed and acceleration that the controller reports; the same settings as the
 * view facade's ToolConfigurationSettings, which it extends.
 */
package com.ur.polyscope.robot.configuration.tool;

public interface ToolConfigurationSettings extends com.ur.polyscope.viewfacade.configuration.ToolConfigurationSettings {

    void initFieldsToDefaultValues();
}
