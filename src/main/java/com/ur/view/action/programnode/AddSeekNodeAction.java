/*
 * Defines the action for adding a seek node. createType builds a StackNode and attaches a pose
 * variable to it before returning it.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;
import gui.program.StackNode;

import javax.inject.Inject;

public class AddSeekNodeAction extends AbstractAddNodeAction {

  public static final String ADD_SEEK_NODE = "addSeekNode." + AddSeekNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddSeekNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_seek");
    this.putValue("Name", commandNamesResource.Seek());
    this.putValue("InternalName", ADD_SEEK_NODE);
  }

  @Override
  public AbstractProgramNode createType() {
    // The seek command is represented by a StackNode.
    StackNode result = factory.createStackNode();
    // A fresh pose variable from the factory is set as the found-pose variable, so the node is
    // returned with one already set.
    result.setFoundPoseVariable(factory.createPoseVariable());
    return result;
  }
}
