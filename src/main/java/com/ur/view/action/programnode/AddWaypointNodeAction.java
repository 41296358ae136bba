/*
 * Gives the program editor a way to insert one waypoint node. The constructor stores the help id,
 * the display name and the internal name as action values. createType then gets a fresh waypoint
 * from the entity factory and names it through the naming service. The internal name is built
 * once, in the static block, before any instance exists.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;

import gui.program.EntityFactory;
import gui.program.position.WaypointNode;

import javax.inject.Inject;

public class AddWaypointNodeAction extends AbstractAddNodeAction {

    /**
     * Set in the static block to "addWaypointNode.AddWaypointNodeAction", then stored under
     * "InternalName" by each instance.
     */
    public static final String ADD_WAYPOINT_NODE;
    private final NamingService namingService;
    private EntityFactory factory;

    @Inject
    public AddWaypointNodeAction(NamingService namingService, EditProgramService modelService, EntityFactory factory, CommandNamesResource text) {
        super(modelService);
        this.namingService = namingService;
        this.factory = factory;
        putValue("HelpId", "gui:command_waypoint");
        this.putValue("Name", text.Waypoint());
        this.putValue("InternalName", ADD_WAYPOINT_NODE);
    }

    @Override
    @IgnoreProgramChanges
    public AbstractProgramNode createType() {
        WaypointNode result = factory.createWaypointNode();
        // The naming service gets WaypointNode.class as the scope and WaypointNode.DEFAULT_NAME as
        // the base, and returns the name to use.
        result.setName(namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
        return result;
    }

    static {
        ADD_WAYPOINT_NODE = (new StringBuilder()).append("addWaypointNode.").append(AddWaypointNodeAction.class.getSimpleName()).toString();
    }
}
