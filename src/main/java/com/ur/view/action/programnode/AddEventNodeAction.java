/*
 * Adds an event node after the current selection, created by the entity factory without further
 * setup.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddEventNodeAction extends AbstractAddNodeAction {

  /**
   * Evaluates to "addEventNode.AddEventNodeAction", stored under InternalName.
   */
  public static final String ADD_EVENT_NODE = "addEventNode." + AddEventNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddEventNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    putValue("HelpId", "gui:command_event");
    // The label comes from the localized command names resource.
    putValue(NAME, commandNamesResource.Event());
    putValue("InternalName", ADD_EVENT_NODE);
  }

  public AbstractProgramNode createType() {
    return factory.createEventNode();
  }
}
