/*
 * Defines the action for adding a pallet node. The constructor labels it from the injected
 * CommandNamesResource, and createType returns EntityFactory.createPalletNode's result.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddPalletNodeAction extends AbstractAddNodeAction {

  /**
   * This evaluates to "addPalletNode.AddPalletNodeAction" and is stored as the internal name.
   */
  public static final String ADD_PALLET_NODE = "addPalletNode." + AddPalletNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddPalletNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_pallet");
    this.putValue("Name", commandNamesResource.Pallet());
    this.putValue("InternalName", ADD_PALLET_NODE);
  }
  
  @Override
  public AbstractProgramNode createType() {
    return factory.createPalletNode();
  }


}
