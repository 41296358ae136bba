/*
 * Defines the action for adding a sub program, built on AbstractActionDefinition rather than
 * AbstractAddNodeAction. actionPerformed reads the selection from EditProgramService and inserts a
 * node after it. It chooses a sub program node when the selection sits directly under the program
 * root, and otherwise a call to a sub program. createType, used through GenericFactory, always
 * returns a sub program node.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.GenericFactory;

import gui.program.EntityFactory;
import gui.program.ProgramRootNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class AddSubProgramNodeAction extends AbstractActionDefinition implements GenericFactory<AbstractProgramNode> {

  public static final String ADD_SUB_PROG_NODE = "addSubProgNode." + AddSubProgramNodeAction.class.getSimpleName();
  private EntityFactory factory;
  private EditProgramService service;

  @Inject
  public AddSubProgramNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
    this.service = editProgramService;
    this.factory = factory;
    // The action is marked with the SUB_SECTION_HEADER function, unlike the node actions that
    // extend AbstractAddNodeAction.
    this.putValue("Function", ActionDefinition.Function.SUB_SECTION_HEADER);
    this.putValue("Name", commandNamesResource.SubProg());
    this.putValue("HelpId", "gui:command_subprog");
    this.putValue("InternalName", ADD_SUB_PROG_NODE);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // A node must be selected, because its parent is read straight away without a null check.
    AbstractProgramNode selected = service.getSelected();
    AbstractProgramNode toAdd;
    // The comparison checks for the same root instance. For example, if the selection is a
    // top-level node, its parent is the root, so a new sub program node is made. If the selection
    // is nested deeper, a call node is made instead.
    if (selected.getParent() == ProgramRootNode.get(selected)) {
      toAdd = factory.createSubProgramNode();
    } else {
      toAdd = factory.createCallSubProgramNode();
    }
    // The selection is read again from the service, and the new node goes immediately after it.
    service.insertNodeAfter(toAdd, service.getSelected());

  }
  
  /**
   * This method always returns a sub program node, whatever is selected.
   */
  @Override
  public AbstractProgramNode createType() {
    return factory.createSubProgramNode();
  }


}
