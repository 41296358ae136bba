/*
 * Tracks which program tree node runs on the robot and shows it in the JTree.
 * PROGRAM_LABEL_THREADS messages become a node id through ProgramExecutionID; the previous node is
 * unmarked and the new one is marked executing. A node the user clicked takes priority: while
 * userSelectedNode is set, the executing node is only repainted and made visible, and the
 * goto-executing button is enabled. RUNTIME_EXCEPTION messages mark the failing script generator
 * and open a warning dialog. setProgramTree must run before updateSelectionOnTree sees an
 * executing node, because shouldSelectNode uses the tree.
 */
package com.ur.view.program.execution;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.LabelInfo;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.program.ProgramTrackingInformation;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.program.ProgramIndicatorView;
import gui.program.ProgramRootNode;
import gui.tools.DialogCreator;
import gui.tools.dialogs.MessageDialogPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

/**
 * Part of implementation for showing program execution progress in program
 * tree. It updates when actual execution on the robot changes.
 */
@Singleton
class ProgramExecutionIndicator extends MouseAdapter implements RobotMessageListener, ProgramTrackingInfoChangedListener
{
   private final ProgramTrackingInformation programTrackingInformation;
   private ProgramIndicatorView programPanel;
   /**
    * The node currently marked executing; null after a new program is loaded or
    * clearProgramExecutionState runs.
    */
   private AbstractProgramNode lastExecutingNode = null;
   /**
    * Set by a click on a tree row and cleared by the goto action or a new program; while it is
    * non-null, execution updates do not move the selection.
    */
   private AbstractProgramNode userSelectedNode = null;
   private JTree tree;
   private ProgramLookupService programLookupService;
   private final DialogCreator dialogCreator;
   private final TextResource textResource;

   @Inject
   public ProgramExecutionIndicator(final ProgramLookupService programLookupService,
      final ProgramTrackingInformation programTrackingInformation, DialogCreator dialogCreator, TextResource textResource)
   {
      this.programLookupService = programLookupService;
      this.programTrackingInformation = programTrackingInformation;
      this.dialogCreator = dialogCreator;
      this.textResource = textResource;
      // The constructor registers this instance with EventNotificationService for robot messages,
      // program events and tracking changes.
      EventNotificationService.register(this, RobotMessageListener.class, this);
      EventNotificationService.register(this, ProgramEventListener.class, new ProgramEventListener.Template()
      {
         @Override
         public void onPreNewProgram()
         {
            // The old node belongs to the previous program's tree, so the reference is dropped
            // without unmarking it.
            lastExecutingNode = null;
            clearUserSelection();
            updateGotoExecutingNodeButton();
         }
      });
      EventNotificationService.register(this, ProgramTrackingInfoChangedListener.class, this);
   }

   /**
    * Tree clicks and expand/collapse events are routed back into this class, which keeps the
    * selection consistent with the tree's visible rows.
    */
   public void setProgramTree(JTree tree)
   {
      this.tree = tree;
      tree.addMouseListener(this);
      tree.addTreeExpansionListener(new TreeExpansionListener()
      {
         @Override
         public void treeExpanded(TreeExpansionEvent treeExpansionEvent)
         {
            updateSelectionOnTree();
         }

         @Override
         public void treeCollapsed(TreeExpansionEvent treeExpansionEvent)
         {
            updateSelectionOnTree();
         }
      });
   }

   /**
    * After an expand or collapse, the user's node is reselected if it is visible. Only when there
    * is no user selection is the executing node reselected, and only if it is visible. A hidden
    * user node leaves the selection alone, and nothing happens before any node has executed.
    */
   public void updateSelectionOnTree()
   {
      if (lastExecutingNode == null)
         return;
      if (shouldSelectNode(userSelectedNode))
      {
         userSelectedNode.setSelected();
      }
      else if (userSelectedNode == null)
      {
         if (shouldSelectNode(lastExecutingNode))
         {
            lastExecutingNode.setSelected();
         }
      }
   }

   public void setIndicatorAction(ProgramIndicatorView programPanel)
   {
      this.programPanel = programPanel;
   }

   @Override
   public void mouseClicked(MouseEvent e)
   {
      // A click outside every row leaves the selection as it is. A click on a row records that
      // node as the user's choice, which stops execution from moving the selection.
      TreePath selectedPath = tree.getPathForLocation(e.getX(), e.getY());
      if (selectedPath != null)
      {
         tree.setSelectionPath(selectedPath);
         userSelectedNode = (AbstractProgramNode) selectedPath.getLastPathComponent();
      }
      updateGotoExecutingNodeButton();
   }

   private boolean shouldSelectNode(AbstractProgramNode node)
   {
      if (node == null)
      {
         return false;
      }
      // Node is shown to the user or not.
      if (!tree.isVisible(new TreePath(node.getPath())))
      {
         return false;
      }
      return true;
   }

   @Override
   public void handleRobotMessage(RobotMessage robotMessage)
   {
      if (robotMessage.type == RobotMessageType.PROGRAM_LABEL_THREADS)
      {
         handleProgramLabelThreads(robotMessage.getLabelinfo());
      }
      else if (robotMessage.type == RobotMessageType.RUNTIME_EXCEPTION)
      {
         handleRuntimeException(robotMessage);
      }
   }

   private void handleProgramLabelThreads(final LabelInfo labelInfo)
   {
      // The id is computed from the message itself, and the thread map is updated afterwards for
      // later tracked-thread switches. An invalid id leaves the UI unchanged, but the map is still
      // updated.
      int id = ProgramExecutionID.getExecutingId(programLookupService, programTrackingInformation, labelInfo);
      programTrackingInformation.updateLastSeenNodeOnThreadMap(labelInfo);
      if (id != ProgramExecutionID.INVALID_NODE_ID)
      {
         updateUI(id);
      }
   }

   /** Marks and selects the node whose script failed, and shows the controller's message with that node and its labels. */
   private void handleRuntimeException(RobotMessage robotMessage)
   {
      // For this message type, extraData is cast to the script position of the failure.
      ScriptWriter.ScriptPosition scriptPosition = (ScriptWriter.ScriptPosition) robotMessage.extraData;
      ProgramRootNode programRootNode = programLookupService.getProgramRootNode();
      if (programRootNode == null)
         return;
      ScriptGenerator scriptGenerator = programRootNode.getScriptGeneratorLookup().findScriptGenerator(
         scriptPosition);
      // LinkedHashMap keeps insertion order, so the program node entry is shown before the
      // position's labels.
      Map<String, String> details = new LinkedHashMap<>();
      if (scriptGenerator != null)
      {
         scriptGenerator.setScriptError(scriptPosition);
         details.put(textResource.programNode(), scriptGenerator.toString());
         details.putAll(scriptPosition.getLabels());
         if (scriptGenerator instanceof AbstractProgramNode)
            ((AbstractProgramNode) scriptGenerator).setSelected();
      }
      // The dialog is shown even when no generator matches the position; its details are then
      // empty.
      dialogCreator.showErrorMessageWithCustomPanel(new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(),
         textResource.RuntimeException(), robotMessage.message, ""), MessageDialogPanel.createWarningDialog(
         robotMessage.message, details, null, null, null, textResource.AdvancedViewScript(), robotMessage), null);
   }

   /**
    * Notifies the model for the node and then each ancestor upward while the ancestor's type
    * allows children, so parent rows repaint too. A null node is passed to nodeChanged once, and
    * recursion stops there.
    */
   private void nodeChangedRecursive(final ProgramModel programModel, final AbstractProgramNode node)
   {
      programModel.nodeChanged(node);
      if (node != null && node.getParent() != null && node.getParent() instanceof AbstractProgramNode)
      {
         final AbstractProgramNode parent = (AbstractProgramNode) node.getParent();
         if (parent.getNodeType().isChildrenAllowed())
         {
            nodeChangedRecursive(programModel, parent);
         }
      }
   }

   /**
    * Moves the executing mark from the previous node to the node with this id. lastExecutingNode
    * is overwritten even when the id has no node, in which case it becomes null and the button
    * update disables the button.
    */
   private void updateUI(int executingId)
   {
      ProgramRootNode programRoot = programLookupService.getProgramRootNode();
      AbstractProgramNode executingNode = programRoot.getNode(executingId);
      if (executingNode != null)
      {
         if (lastExecutingNode != null)
         {
            // The setExecuting(boolean) method does the repaint of the tree
            // model but does not repaint the
            // parent node.
            lastExecutingNode.setExecuting(false);
         }
         executingNode.setExecuting(true);
         // With no user selection, selecting the executing node makes the tree follow execution.
         // Otherwise only model notifications and makeVisible run, which leaves the user's
         // selection in place.
         if (userSelectedNode == null)
         {
            executingNode.setSelected();
         }
         else
         {
            ProgramModel pm = programRoot.getProgramTreeModel();
            nodeChangedRecursive(pm, lastExecutingNode);
            nodeChangedRecursive(pm, executingNode);
            pm.makeVisible(executingNode);
         }
      }
      lastExecutingNode = executingNode;
      updateGotoExecutingNodeButton();
   }

   public AbstractProgramNode getLastExecutedProgramNode()
   {
      return lastExecutingNode;
   }

   public void clearUserSelection()
   {
      userSelectedNode = null;
   }

   /**
    * Unmarks and forgets the executing node but keeps any user selection.
    */
   protected void clearProgramExecutionState()
   {
      if (lastExecutingNode != null)
      {
         lastExecutingNode.setExecuting(false);
         lastExecutingNode = null;
         updateGotoExecutingNodeButton();
      }
   }

   private void updateGotoExecutingNodeButton()
   {
      if (programPanel != null)
      {
         // Enabled only when there is an executing node to jump to and the user has selected a
         // node of their own.
         programPanel.enableGotoExecutingNodeButton(lastExecutingNode != null && userSelectedNode != null);
      }
   }

   @Override
   public void trackedThreadChanged(AbstractProgramNode newTrackedThread)
   {
      // Uses the last id recorded for that thread name in the map that handleProgramLabelThreads
      // keeps updated.
      int id = programTrackingInformation.getLastExecutingIdOnThread(newTrackedThread.toString());
      if (id != ProgramExecutionID.INVALID_NODE_ID)
      {
         updateUI(id);
      }
   }
}
