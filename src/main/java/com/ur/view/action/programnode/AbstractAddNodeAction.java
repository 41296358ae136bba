/*
 * Base for actions that add one program node. A subclass supplies the node through createType, and
 * actionPerformed inserts it after whatever node the edit service reports as selected.
 */
package com.ur.view.action.programnode;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.GenericFactory;

import java.awt.event.ActionEvent;

public abstract class AbstractAddNodeAction extends AbstractActionDefinition implements GenericFactory<AbstractProgramNode> {

  private EditProgramService editProgramService;

  protected AbstractAddNodeAction(EditProgramService editProgramService) {
    super();
    this.editProgramService = editProgramService;
    // Every add-node action gets this Function value, set before any subclass constructor adds its
    // own name and keys.
    putValue("Function", ActionDefinition.Function.SUB_SECTION_HEADER);
  }

  @Override
  @CompoundProgramChange
  public void actionPerformed(ActionEvent e) {
    AbstractProgramNode newNode = createType();
    // A null from createType means nothing is inserted and the selection is left as it was.
    if (newNode != null) {
      editProgramService.insertNodeAfter(newNode, editProgramService.getSelected());
    }
  }

  public abstract AbstractProgramNode createType();
}
