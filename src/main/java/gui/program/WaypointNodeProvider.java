/*
 * Supplies waypoint nodes: while a program is loading or a node is being cloned it hands out the
 * null-object node from NullWaypointProvider, otherwise it asks EntityFactory for a new one. The
 * named variant also passes the suggested name through NamingService before setting it, but only
 * on freshly created nodes.
 */
package gui.program;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.nodes.waypoint.WaypointNode;

import gui.program.position.NullWaypointProvider;

import javax.inject.Inject;

public class WaypointNodeProvider implements com.ur.polyscope.program.nodes.waypoint.WaypointNodeProvider {
    final private NullWaypointProvider nullWaypointProvider;
    final private ProgramLoadingContext programLoadingContext;
    final private EntityFactory entityFactory;
    final private NamingService namingService;

    @Inject
    public WaypointNodeProvider(NullWaypointProvider nullWaypointProvider, ProgramLoadingContext programLoadingContext, EntityFactory entityFactory, NamingService namingService) {
        this.nullWaypointProvider = nullWaypointProvider;
        this.programLoadingContext = programLoadingContext;
        this.entityFactory = entityFactory;
        this.namingService = namingService;
    }

    @Override
    public WaypointNode get() {
        WaypointNode waypointNode;

        if(useNullObjectProgramNodeFactory()) {
            waypointNode = nullWaypointProvider.get();
        } else {
            waypointNode = entityFactory.createWaypointNode();
        }
        
        return waypointNode;
    }

    /**
     * During loading or cloning the null-object node is returned without any name; a null
     * suggestedName leaves the new node's name untouched.
     */
    public WaypointNode get(String suggestedName) {
        WaypointNode waypointNode;

        if(useNullObjectProgramNodeFactory()) {
            waypointNode = nullWaypointProvider.get();
        } else {
            waypointNode = entityFactory.createWaypointNode();
            if (suggestedName != null) {
                // The name is made unique under the gui.program.position.WaypointNode class, not
                // the interface type this method returns.
                String uniqueName = namingService.makeUniqueName(gui.program.position.WaypointNode.class, suggestedName);
                waypointNode.setName(uniqueName);
            }
        }

        return waypointNode;
    }

    /**
     * Evaluated on every call, so the choice tracks the current loading and cloning state rather
     * than the state at construction.
     */
    private boolean useNullObjectProgramNodeFactory() {
        return programLoadingContext.isLoading() || ContributableProgramNode.isCloning();
    }
}
