/*
 * Defines the action for adding a move node that already holds one waypoint. createType builds the
 * waypoint, gives it a name from NamingService that is unique for WaypointNode, and then wraps it
 * in the move node made by EntityFactory.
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

public class AddMoveNodeAction extends AbstractAddNodeAction {

  /**
   * This evaluates to "addMoveNode.AddMoveNodeAction"; it becomes the action's internal name.
   */
  public static final String ADD_MOVE_NODE = "addMoveNode." + AddMoveNodeAction.class.getSimpleName();
  private final NamingService namingService;
  private EntityFactory factory;

  @Inject
  public AddMoveNodeAction(EditProgramService editProgramService, NamingService namingService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.namingService = namingService;
    this.factory = factory;
    this.putValue("HelpId", "gui:command_move");
    this.putValue("Name", commandNamesResource.Move());
    this.putValue("InternalName", ADD_MOVE_NODE);
  }
  
  /**
   * The undo/redo package's IgnoreProgramChanges annotation marks this method.
   */
  @Override
  @IgnoreProgramChanges
  public AbstractProgramNode createType() {
    WaypointNode waypointNode = factory.createWaypointNode();
    // The waypoint is named before it is passed to createMoveNode, so the move node receives a
    // waypoint whose name is already set. The unique name is derived from
    // WaypointNode.DEFAULT_NAME.
    waypointNode.setName(namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
    return factory.createMoveNode(waypointNode);
  }

}
