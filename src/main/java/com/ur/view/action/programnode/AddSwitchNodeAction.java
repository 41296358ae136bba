/*
 * Defines the action for adding a switch node. The constructor labels it from
 * CommandNamesResource, and createType returns the node from EntityFactory.createSwitch.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddSwitchNodeAction extends AbstractAddNodeAction {

  /**
   * This evaluates to "addSwitchNode.AddSwitchNodeAction" and is stored as the internal name.
   */
  public static final String ADD_SWITCH_NODE = "addSwitchNode." + AddSwitchNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddSwitchNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_switch_condition");
    this.putValue("Name", commandNamesResource.Switch());
    this.putValue("InternalName", ADD_SWITCH_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createSwitch();
  }


}
