/*
 * Removes the help bundles that are not for this robot's model.
 */
package com.ur.polyscope.robot.configuration;

import com.ur.util.logging.Log;

import javax.inject.Inject;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

public class RobotBundleRemover {
    private final RobotConfigurationProvider robotConfigurationProvider;

    @Inject
    public RobotBundleRemover(RobotConfigurationProvider robotConfigurationProvider) {
        this.robotConfigurationProvider = robotConfigurationProvider;
    }

    /**
     * Does nothing without a context or with an empty robot type. A bundle is uninstalled when its
     * lowercased symbolic name contains "help" but not the robot type: with type UR3, "help.ur10"
     * goes while "help.ur30" stays, because it contains "ur3".
     */
    public void deleteIrrelevantHelp(BundleContext context) {
        if (context == null) {
            return;
        }
        String robotType = robotConfigurationProvider.getRobotID().getTypeAsString().toLowerCase();
        for (Bundle each : context.getBundles()) {
            String name = each.getSymbolicName();
            if (name != null && name.toLowerCase().contains("help") && !robotType.isEmpty() && !name.toLowerCase().contains(robotType)) {
                try {
                    each.uninstall();
                } catch (BundleException e) {
                    // A failed uninstall is only logged, and the loop goes on with the remaining
                    // bundles.
                    Log.error("Failed to remove help bundle " + name, e);
                }
            }
        }
    }
}
