/*
 * Defines the action for adding a move-direction node. The constructor labels it with the
 * Direction command name and the direction help id, and createType returns
 * EntityFactory.createMoveDirectionNode's result.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddMoveDirectionNodeAction extends AbstractAddNodeAction {

  /**
   * The prefix says "Direction" rather than "MoveDirection", so the value is
   * "addDirectionNode.AddMoveDirectionNodeAction".
   */
  public static final String ADD_DIRECTION_NODE = "addDirectionNode." + AddMoveDirectionNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddMoveDirectionNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_direction");
    this.putValue("Name", commandNamesResource.Direction());
    this.putValue("InternalName", ADD_DIRECTION_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createMoveDirectionNode();
  }


}
