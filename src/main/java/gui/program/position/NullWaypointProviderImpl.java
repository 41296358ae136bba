/*
 * Supplies waypoint nodes whose internal-variable setter and visitor acceptance do nothing. The
 * injected constructor stores seven collaborators. get passes them unchanged to a new anonymous
 * MeasuredWaypointNode, so each call returns a separate node that shares the same services and
 * translation lookup.
 */
package gui.program.position;

import com.ur.lang.naming.NamingService;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.program.nodes.ProgramNodeVisitor;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.tools.localization.TranslationLookup;

import javax.inject.Inject;

public class NullWaypointProviderImpl implements NullWaypointProvider {
    private final TranslationLookup lookup;
    private final JointConfigurationSettings settings;
    private final VariableLookupService variableLookupService;
    private final Recipe<KinematicsCalibration> calibrationRecipe;
    private final ToolConfigurationSettings toolConfigurationSettings;
    private final OptiMoveConfigurationProvider optiMoveConfigurationProvider;
    private final NamingService namingService;

    /**
     * Built by dependency injection. The Source qualifier selects the KinematicsCalibration recipe
     * that is passed on to every node this provider creates.
     */
    @Inject
    public NullWaypointProviderImpl(TranslationLookup lookup, JointConfigurationSettings settings, VariableLookupService variableLookupService, @Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe, ToolConfigurationSettings toolConfigurationSettings, OptiMoveConfigurationProvider optiMoveConfigurationProvider, NamingService namingService) {
        this.lookup = lookup;
        this.settings = settings;
        this.variableLookupService = variableLookupService;
        this.calibrationRecipe = calibrationRecipe;
        this.toolConfigurationSettings = toolConfigurationSettings;
        this.optiMoveConfigurationProvider = optiMoveConfigurationProvider;
        this.namingService = namingService;
    }

    @Override
    public WaypointNode get() {
        // Each call creates a new instance, so callers never share node state through this
        // provider, only the injected services.
        return new MeasuredWaypointNode(lookup, settings, variableLookupService, calibrationRecipe, toolConfigurationSettings, optiMoveConfigurationProvider, namingService) {
            // Empty body, so a variable passed here is dropped and never stored on the node.
            @Override
            public void setInternalVariable(Variable internalVariable) {

            }

            // Empty body: the visitor is never called back, so any traversal that relies on accept
            // gets nothing from this node.
            @Override
            public void accept(ProgramNodeVisitor visitor) {

            }
        };
    }
}
