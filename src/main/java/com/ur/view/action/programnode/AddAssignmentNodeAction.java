/*
 * Adds an assignment node that already has a variable attached, using the base class's
 * insert-after-selection flow.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;

import gui.program.AssignmentNode;
import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddAssignmentNodeAction extends AbstractAddNodeAction {

  /**
   * Resolves to "addAssignmentNode.AddAssignmentNodeAction" and is stored as the InternalName
   * value; the other add actions build their keys the same way.
   */
  public static final String ADD_ASSIGNMENT_NODE = "addAssignmentNode." + AddAssignmentNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddAssignmentNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    putValue("HelpId", "gui:command_assignment");
    putValue(NAME, commandNamesResource.Assignment());
    putValue("InternalName", ADD_ASSIGNMENT_NODE);
  }

  @IgnoreProgramChanges
  public AbstractProgramNode createType() {
    AssignmentNode node = factory.createAssignmentNode();
    // The variable goes in through the no-notification setter while the node is still detached,
    // before actionPerformed inserts it.
    node.setVariableWithoutChangeNotification(factory.createVariable());
    return node;
  }
}
