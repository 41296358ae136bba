/*
 * Maps controller label messages to the id of the program tree node to show as executing.
 * getExecutingId picks the label of the tracked thread, and findNewExecutionId lifts that id to
 * the highest non-expandable node on its path. The result is INVALID_NODE_ID (-1) when no program
 * is loaded or no label matches.
 */
package com.ur.view.program.execution;

import com.ur.log.logentry.robotmessage.LabelInfo;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.program.ProgramTrackingInformation;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;

import javax.swing.tree.TreeNode;

public class ProgramExecutionID
{
   public static final int INVALID_NODE_ID = -1;

   private ProgramExecutionID()
   {
   }

   public static int getExecutingId(ProgramLookupService programLookupService,
      ProgramTrackingInformation programTrackingInformation, LabelInfo labelInfo)
   {
      int result = INVALID_NODE_ID;
      ProgramRootNode programRoot = programLookupService.getProgramRootNode();
      if (programRoot == null)
      {
         return result;
      }

      AbstractProgramNode trackedThread = programTrackingInformation.getTrackedThread();
      // No tracked thread, or the main program, is matched by the empty thread name; any other
      // thread is matched by its toString. The first matching label wins.
      String threadName = trackedThread == null || trackedThread.equals(programRoot.getMainProgram()) ? ""
         : trackedThread.toString();
      for (LabelInfo.LabelMessage message : labelInfo.labelList)
         if (message.threadName.equals(threadName))
         {
            result = findNewExecutionId(programLookupService, message.id);
            break;
         }
      return result;
   }

   private static int findNewExecutionId(ProgramLookupService programLookupService, int id)
   {
      ProgramRootNode programRootNode = programLookupService.getProgramRootNode();
      AbstractProgramNode currentNode = programRootNode.getNode(id);
      // An id that has no node in the current tree is returned unchanged.
      if (currentNode == null)
      {
         return id;
      }
      // getPath runs from the root down, so the first non-expandable node found is the highest
      // one, and the indicator lands there instead of on a child hidden inside it. Example: if
      // node 12 sits under non-expandable node 5, the result is 5.
      TreeNode[] path = currentNode.getPath();
      for (TreeNode node : path)
      {
         if (isTreeNotExpandable(node))
         {
            return node instanceof AbstractProgramNode ? ((AbstractProgramNode) node).getId() : INVALID_NODE_ID;
         }
      }
      return id;
   }
   
   private static boolean isTreeNotExpandable(TreeNode node)
   {
      return node instanceof AbstractProgramNode && !((AbstractProgramNode) node).isTreeExpandable() ? true : false;
   }
}
