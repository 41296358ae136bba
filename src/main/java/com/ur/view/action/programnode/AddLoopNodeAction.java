/*
 * Defines the action for adding a loop node. The constructor keeps the injected factory and labels
 * the action, and createType delegates to EntityFactory.createLoopNode.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddLoopNodeAction extends AbstractAddNodeAction {

  /**
   * This evaluates to "addLoopNode.AddLoopNodeAction" and is stored under "InternalName" when the
   * action is built.
   */
  public static final String ADD_LOOP_NODE = "addLoopNode." + AddLoopNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddLoopNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_loop");
    this.putValue("Name", commandNamesResource.Loop());
    this.putValue("InternalName", ADD_LOOP_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createLoopNode();
  }


}
