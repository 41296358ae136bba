/*
 * Defines the action for adding a timer node. createType creates the node together with a new
 * timer variable from EntityFactory, and it is annotated with the undo/redo package's
 * IgnoreProgramChanges.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;

import gui.program.EntityFactory;
import gui.program.TimerNode;

import javax.inject.Inject;

public class AddTimerNodeAction extends AbstractAddNodeAction {

  /**
   * This evaluates to "addTimerNode.AddTimerNodeAction".
   */
  public static final String ADD_TIMER_NODE = "addTimerNode." + AddTimerNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddTimerNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    this.putValue("HelpId", "gui:command_timer");
    this.putValue("Name", commandNamesResource.Timer());
    this.putValue("InternalName", ADD_TIMER_NODE);
  }

  @IgnoreProgramChanges
  @Override
  public AbstractProgramNode createType() {
    TimerNode result = factory.createTimerNode();
    // The timer variable is attached through the setter that skips change notification, so the
    // node is returned with its variable already in place.
    result.setVariableWithoutChangeNotification(factory.createTimerVariable());
    return result;
  }

}
