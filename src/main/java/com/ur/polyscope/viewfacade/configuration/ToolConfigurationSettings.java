/*
 * The tool configuration settings as the view facade names them: the same settings as
 * com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings, which the program's parts use.
 */
package com.ur.polyscope.viewfacade.configuration;

public interface ToolConfigurationSettings extends com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings {
}
