/*
 * Toolbar action that returns the program tree selection to the executing node. setProgramTree
 * hands the tree to the shared ProgramExecutionIndicator and registers this action as the
 * indicator's view, so the indicator can enable the button when the user selects another node.
 * Pressing it clears the user selection, so selection follows execution again.
 */
package com.ur.view.program.execution;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import gui.polyscope.program.ProgramIndicatorView;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.JTree;

class ProgramExecutionIndicatorAction extends AbstractActionDefinition implements ProgramIndicatorView
{
   private ProgramExecutionIndicator executionIndicator;

   @Inject
   public ProgramExecutionIndicatorAction(ProgramExecutionIndicator executionIndicator)
   {
      this.executionIndicator = executionIndicator;
      putValue(AbstractAction.SMALL_ICON, ViewImageResource.programGotoExecutingNode());
      putValue("Function", ActionDefinition.Function.TOOLBAR);

      putValue("HelpId", "gui:program_execution_indication");
      // Starts disabled until the indicator reports both an executing node and a user selection.
      setEnabled(false);
   }

   @Override
   public void setProgramTree(JTree tree)
   {
      executionIndicator.setProgramTree(tree);
      executionIndicator.setIndicatorAction(this);
   }

   public void goToExecutingNode()
   {
      AbstractProgramNode executingNode = executionIndicator.getLastExecutedProgramNode();
      if (executingNode != null)
      {
         executionIndicator.clearUserSelection();
         executingNode.setSelected();
         // clearUserSelection does not refresh the button, so the action disables itself here.
         enableGotoExecutingNodeButton(false);
      }
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      goToExecutingNode();
   }

   @Override
   public void enableGotoExecutingNodeButton(boolean enable)
   {
      // setEnabled is called only when the requested state differs from the current one.
      if (isEnabled() != enable)
         setEnabled(enable);
   }
}
