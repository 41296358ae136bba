/*
 * Defines the action for adding a set node, which is shown under the Action command name and the
 * action help id. createType delegates to EntityFactory.createSetNode.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddSetNodeAction extends AbstractAddNodeAction {

  /**
   * The prefix follows the node type rather than the display name, so the value is
   * "addSetNode.AddSetNodeAction".
   */
  public static final String ADD_SET_NODE = "addSetNode." + AddSetNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddSetNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_action");
    this.putValue("Name", commandNamesResource.Action());
    this.putValue("InternalName", ADD_SET_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createSetNode();
  }


}
