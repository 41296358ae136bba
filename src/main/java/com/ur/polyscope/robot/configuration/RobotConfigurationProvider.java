/*
 * The configuration of the robot this program runs: its model (from the robot identification),
 * its 3D camera placement and its tool limits.
 */
package com.ur.polyscope.robot.configuration;

import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RobotConfigurationProvider {
    private final RobotIdentificationProvider robotIdentificationProvider;
    /**
     * RobotDraw3D and RobotTool hold no state, so one instance of each is shared by every caller.
     */
    private final RobotDraw3D robotDraw3D = new RobotDraw3D();
    private final RobotTool robotTool = new RobotTool();

    @Inject
    public RobotConfigurationProvider(RobotIdentificationProvider robotIdentificationProvider) {
        this.robotIdentificationProvider = robotIdentificationProvider;
    }

    /**
     * Reads the identification again on each call, so a type set later through
     * RobotIdentificationProvider shows at once; a null type gives an empty string, for which
     * RobotBundleRemover removes nothing.
     */
    public RobotID getRobotID() {
        RobotTypeIdentifier type = robotIdentificationProvider.get().getRobotTypeId();
        return new RobotID(type != null ? type.getRobotTypeName() : "");
    }

    public RobotDraw3D getRobotDraw3D() {
        return robotDraw3D;
    }

    public RobotTool getRobotTool() {
        return robotTool;
    }
}
