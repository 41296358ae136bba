/*
 * Defines the action for adding a script node. The constructor stores the factory and labels the
 * action, and createType returns EntityFactory.createScriptNode's result.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddScriptNodeAction extends AbstractAddNodeAction {

  /**
   * This evaluates to "addScriptNode.AddScriptNodeAction" and is used as the internal name.
   */
  public static final String ADD_SCRIPT_NODE = "addScriptNode." + AddScriptNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddScriptNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_script");
    this.putValue("Name", commandNamesResource.Script());
    this.putValue("InternalName", ADD_SCRIPT_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createScriptNode();
  }


}
