/*
 * Links a program tree to MotionDataUpdateService. The static updateExecutionFlow finds the root
 * of any node, looks up this component on that root by type, and asks the service to refresh data
 * for the whole tree. Roots without the component are skipped silently. Exceptions from the
 * service are logged and not rethrown.
 */
package gui.program;

import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.util.logging.Log;

import gui.program.services.MotionDataUpdateService;

import javax.inject.Inject;

public class UpdateExecutionFlowComponent implements ProgramComponent {

    private final MotionDataUpdateService motionDataUpdateService;

    @Inject
    public UpdateExecutionFlowComponent(MotionDataUpdateService updateService) {
        motionDataUpdateService = updateService;
    }

    /**
     * Does nothing when no service was injected, and any exception from the request is logged
     * rather than passed on to the caller.
     */
    public void update(ProgramRootNode programRootNode) {
        try {
            if (this.motionDataUpdateService != null) {
                this.motionDataUpdateService.requestUpdate(programRootNode);
            }
        } catch (Exception e) {
            Log.error("", e);
        }
    }

    @Override
    public Class<? extends ProgramComponent> getType() {
        // Returns the key under which the root registers this component, and updateExecutionFlow
        // looks it up by that same class.
        return UpdateExecutionFlowComponent.class;
    }

    public static void updateExecutionFlow(AbstractProgramNode programNode) {
        // A node that is not attached to a root yields null, and then nothing happens.
        ProgramRootNode programRoot = ProgramRootNode.get(programNode);
        if (programRoot != null && programRoot.getComponent(UpdateExecutionFlowComponent.class) != null) {
            programRoot.getComponent(UpdateExecutionFlowComponent.class).update(programRoot);
        }
    }
}
