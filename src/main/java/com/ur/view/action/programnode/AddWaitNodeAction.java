/*
 * Defines the action for adding a wait node. The constructor labels it from the injected
 * CommandNamesResource, and createType returns EntityFactory.createWaitNode's result.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddWaitNodeAction extends AbstractAddNodeAction {

  /**
   * This evaluates to "addWaitNode.AddWaitNodeAction" and is stored under "InternalName" when the
   * action is constructed.
   */
  public static final String ADD_WAIT_NODE = "addWaitNode." + AddWaitNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddWaitNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_wait");
    this.putValue("Name", commandNamesResource.Wait());
    this.putValue("InternalName", ADD_WAIT_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createWaitNode();
  }

}
