/*
 * Defines the action for adding an if node. The constructor registers the help id, the display
 * name and the internal name, and createType hands back EntityFactory.createIfNode's result.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddIfNodeAction extends AbstractAddNodeAction {

  /**
   * This becomes "addIfNode.AddIfNodeAction", the prefix plus the simple class name, and is used
   * as the action's internal name.
   */
  public static final String ADD_IF_NODE = "addIfNode." + AddIfNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddIfNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_if_condition");
    this.putValue("Name", commandNamesResource.If());
    this.putValue("InternalName", ADD_IF_NODE);
  }

  @Override
  public AbstractProgramNode createType() {
    return factory.createIfNode();
  }
  
  

}
