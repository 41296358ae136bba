/*
 * Defines the menu action for adding a force node. The constructor stores the injected
 * EntityFactory and sets the help id, display name and internal name, and createType returns
 * whatever the factory's createForceNode builds.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddForceNodeAction extends AbstractAddNodeAction {

  /**
   * This joins the prefix to the simple class name, giving "addForceNode.AddForceNodeAction"; the
   * constructor stores it as the action's internal name.
   */
  public static final String ADD_FORCE_NODE = "addForceNode." + AddForceNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddForceNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:force_mode_overall");
    this.putValue("Name", commandNamesResource.Force());
    this.putValue("InternalName", ADD_FORCE_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createForceNode();
  }


}
