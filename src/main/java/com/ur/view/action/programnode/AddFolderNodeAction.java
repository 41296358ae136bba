/*
 * Adds a folder node after the current selection, created by the entity factory with no children
 * added.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddFolderNodeAction extends AbstractAddNodeAction {

  /**
   * Evaluates to "addFolderNode.AddFolderNodeAction", stored under InternalName.
   */
  public static final String ADD_FOLDER_NODE = "addFolderNode." + AddFolderNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddFolderNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    putValue("HelpId", "gui:command_folder");
    putValue(NAME, commandNamesResource.Folder());
    putValue("InternalName", ADD_FOLDER_NODE);
  }

  public AbstractProgramNode createType() {
    // Unlike the contributed-node action, no placeholder child is added here, so the folder is
    // inserted exactly as the factory returns it.
    return factory.createFolderNode();
  }
}
