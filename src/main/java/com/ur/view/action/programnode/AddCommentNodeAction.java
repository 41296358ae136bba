/*
 * Adds a plain comment node after the current selection; the node comes straight from the entity
 * factory with no extra setup.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddCommentNodeAction extends AbstractAddNodeAction {

  /**
   * Evaluates to "addCommentNode.AddCommentNodeAction" and becomes the InternalName value.
   */
  public static final String ADD_COMMENT_NODE = "addCommentNode." + AddCommentNodeAction.class.getSimpleName();
  private EntityFactory factory;

  @Inject
  public AddCommentNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    super(editProgramService);
    this.factory = factory;
    // HelpId ties the action to the comment command's help entry.
    putValue("HelpId", "gui:command_comment");
    putValue(NAME, commandNamesResource.Comment());
    putValue("InternalName", ADD_COMMENT_NODE);
  }

  public AbstractProgramNode createType() {
    return factory.createCommentNode();
  }
}
