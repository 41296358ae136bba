/*
 * Defines the action for adding a halt node. The injected CommandNamesResource supplies the
 * display name, and createType returns the node that EntityFactory.createHaltNode builds.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddHaltNodeAction extends AbstractAddNodeAction {

  /**
   * This evaluates to "addHaltNode.AddHaltNodeAction" and is stored under the "InternalName" key
   * in the constructor.
   */
  public static final String ADD_HALT_NODE = "addHaltNode." + AddHaltNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddHaltNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_halt");
    this.putValue("Name", commandNamesResource.Halt());
    this.putValue("InternalName", ADD_HALT_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createHaltNode();
  }


}
