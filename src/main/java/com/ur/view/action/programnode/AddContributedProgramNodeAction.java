/*
 * Adds a node from a contributed node factory, using the factory's title as the name and setting
 * no help id or internal name. Before the node goes to the base class for insertion, a node that
 * may hold children but has none gets a placeholder child.
 */
package com.ur.view.action.programnode;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.program.ContributableProgramNode;
import gui.program.EntityFactory;

import javax.inject.Inject;

public class AddContributedProgramNodeAction extends AbstractAddNodeAction {

  private ProgramModule.ContributableProgramNodeFactory factory;
  private final EntityFactory entityFactory;

  @Inject
  public AddContributedProgramNodeAction(ProgramModule.ContributableProgramNodeFactory factory, EditProgramService editProgramService,
                                         EntityFactory entityFactory) {
    super(editProgramService);
    this.factory = factory;
    this.entityFactory = entityFactory;
    putValue(NAME, factory.getTitle());
  }

  @IgnoreProgramChanges
  public AbstractProgramNode createType() {
    ContributableProgramNode programNode = factory.createNode();

    // A null node skips this check and is returned as is, so the base class inserts nothing; a
    // node that already has children is returned unchanged.
    if ((programNode != null) && (programNode.getNodeType().isChildrenAllowed()) && hasNoChildren(programNode)) {
      programNode.add(entityFactory.createPlaceholderNode());
    }
    return programNode;
  }

  private boolean hasNoChildren(AbstractProgramNode programNode) {
    return !programNode.children().hasMoreElements();
  }
}
