/*
 * Whether the controller has sent the robot's configuration data yet.
 */
package com.ur.polyscope.robot.configuration.controller;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;

import gui.configuration.ToolConfiguration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigurationState {
    /**
     * Written by the recipe's callback, possibly on another thread, and read by the query;
     * volatile makes that write visible to readers.
     */
    private volatile boolean received;

    @Inject
    public ConfigurationState(@Source(ToolConfiguration.class) Recipe<ToolConfiguration> configurationRecipe) {
        // Any configuration that arrives sets the flag, whatever it holds, and nothing resets it.
        configurationRecipe.subscribe(configuration -> received = true);
    }

    public boolean configurationDataNotReceivedFromController() {
        return !received;
    }
}
