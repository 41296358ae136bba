/*
 * Defines the action for adding a popup node. The constructor sets the help id, the name and the
 * internal name, and createType delegates to EntityFactory.createPopupNode.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddPopupNodeAction extends AbstractAddNodeAction {

  /**
   * This becomes "addPopupNode.AddPopupNodeAction", the prefix plus the simple class name.
   */
  public static final String ADD_POPUP_NODE = "addPopupNode." + AddPopupNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddPopupNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_popup");
    this.putValue("Name", commandNamesResource.Popup());
    this.putValue("InternalName", ADD_POPUP_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createPopupNode();
  }


}
