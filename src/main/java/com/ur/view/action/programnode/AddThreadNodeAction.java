/*
 * Defines the action for adding a thread node. The constructor stores the factory and sets the
 * help id, the name and the internal name, and createType delegates to
 * EntityFactory.createThreadNode.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddThreadNodeAction extends AbstractAddNodeAction {

  /**
   * This becomes "addThreadNode.AddThreadNodeAction", the prefix plus the simple class name.
   */
  public static final String ADD_THREAD_NODE = "addThreadNode." + AddThreadNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddThreadNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_thread");
    this.putValue("Name", commandNamesResource.Thread());
    this.putValue("InternalName", ADD_THREAD_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createThreadNode();
  }


}
