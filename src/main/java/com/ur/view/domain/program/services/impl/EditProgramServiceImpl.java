/*
 * Carries out structural edits on a program tree: moving, inserting, deleting, suppressing,
 * unsuppressing, cutting, copying and pasting nodes. An IF node is handled as a group together
 * with its following ELSE IF / ELSE siblings, so moves, deletes and copies keep a conditional
 * chain intact. The actual tree changes are done by injected insert and remove strategies, and the
 * current selection is read and set through the lookup service. Each editing operation enables the
 * defined cache before touching the tree and disables it in a finally block, so the cache is
 * switched off even when a step throws.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.cache.DefinedCache;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.reference.ReferenceOwner;
import com.ur.util.logging.Log;
import com.ur.view.action.programnode.ProgramTreeClipboard;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.installation.naming.VariableNameClashResolver;
import gui.installation.services.ProgramLookupService;
import gui.polyscope.program.InsertNodeStrategy;
import gui.polyscope.program.RemoveNodeStrategy;
import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.InitVariablesNode;
import gui.program.MainProgram;
import gui.program.PlaceholderNode;
import gui.program.ProgramRootNode;
import gui.program.SuppressedNode;
import gui.program.services.ProgramReferenceService;
import gui.program.switchnode.SwitchNode;
import gui.tools.LegacyURDialogCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

public class EditProgramServiceImpl implements EditProgramService {
   private final EntityFactory entityFactory;
   private final ProgramTreeClipboard programTreeClipboard;
   private final ProgramLookupService lookupService;
   private final RemoveNodeStrategy removeNodeStrategy;
   private final InsertNodeStrategy.BeforePlacementStrategy beforePlacementStrategy;
   private final InsertNodeStrategy.AfterPlacementStrategy afterPlacementStrategy;
   /**
    * Holds the same injected object as moveBeforeStrategy (see the constructor), so replaceNode
    * places its new nodes in front of the node being replaced.
    */
   private final InsertNodeStrategy.MoveBeforeInsertStrategy replaceInsertStrategy;
   private final InsertNodeStrategy.MoveBeforeInsertStrategy moveBeforeStrategy;
   private final InsertNodeStrategy.MoveAfterInsertStrategy moveAfterStrategy;
   private final VariableNameClashResolver variableNameClassResolver;
   private final NamingService namingService;
   private final ControlProgramTreeStructure controlProgramTreeStructure;
   private final ProgramReferenceService programReferenceService;
   /**
    * Enabled at the start of every tree-changing operation here and disabled in a finally block.
    * Code that edits the tree should keep this pairing.
    */
   private final DefinedCache programNodeDefinedCache;
   private final TextResource textResource;

   @Inject
   public EditProgramServiceImpl(ProgramLookupService lookupService, NamingService namingService, EntityFactory entityFactory, ProgramTreeClipboard programTreeClipboard, InsertNodeStrategy.BeforePlacementStrategy beforePlacementStrategy, InsertNodeStrategy.AfterPlacementStrategy afterPlacementStrategy, InsertNodeStrategy.MoveBeforeInsertStrategy moveBeforeStrategy, InsertNodeStrategy.MoveAfterInsertStrategy moveAfterStrategy, RemoveNodeStrategy removeNodeStrategy, ControlProgramTreeStructure controlProgramTreeStructure, VariableNameClashResolver variableNameClashResolver, ProgramReferenceService programReferenceService, DefinedCache programNodeDefinedCache, TextResource textResource) {
      this.lookupService = lookupService;
      this.namingService = namingService;
      this.entityFactory = entityFactory;
      this.programTreeClipboard = programTreeClipboard;
      this.beforePlacementStrategy = beforePlacementStrategy;
      this.afterPlacementStrategy = afterPlacementStrategy;
      // One MoveBeforeInsertStrategy fills both fields, so replacing a node and moving a node up
      // place nodes in the same way.
      this.replaceInsertStrategy = this.moveBeforeStrategy = moveBeforeStrategy;
      this.moveAfterStrategy = moveAfterStrategy;
      this.removeNodeStrategy = removeNodeStrategy;
      this.controlProgramTreeStructure = controlProgramTreeStructure;
      this.variableNameClassResolver = variableNameClashResolver;
      this.programReferenceService = programReferenceService;
      this.programNodeDefinedCache = programNodeDefinedCache;
      this.textResource = textResource;
   }

   @CompoundProgramChange
   public void moveNodeUp(AbstractProgramNode toBeMovedNode) {
      this.moveSelectedNode(toBeMovedNode, Direction.UP);
   }

   @CompoundProgramChange
   public void moveNodeDown(AbstractProgramNode toBeMovedNode) {
      this.moveSelectedNode(toBeMovedNode, Direction.DOWN);
   }

   /**
    * If the node sits directly under a SwitchNode, nothing is moved and the selection is not
    * changed. A target index outside the parent's children is also ignored, but the node is still
    * selected.
    */
   private void moveSelectedNode(AbstractProgramNode toBeMovedNode, Direction moveDirection) {
      // A branch of a conditional is redirected to its master IF node, so the whole chain moves as
      // one unit.
      if(toBeMovedNode instanceof IfNode) {
         toBeMovedNode = ((IfNode)toBeMovedNode).getMasterIfNode();
      }

      if(!(toBeMovedNode.getParent() instanceof SwitchNode)) {
         AbstractProgramNode parentNode = (AbstractProgramNode)toBeMovedNode.getParent();
         int currentIndex = parentNode.getIndex(toBeMovedNode);
         // Moving up puts the node before its previous sibling. Moving down puts it after its next
         // sibling.
         int index = moveDirection == Direction.UP?currentIndex - 1:currentIndex + 1;
         ArrayList toBeMoved = new ArrayList();
         toBeMoved.add(toBeMovedNode);
         if(toBeMovedNode instanceof IfNode) {
            List elseIfsAndElse = ((IfNode)toBeMovedNode).calculateElseIfsAndElse();
            toBeMoved.addAll(elseIfsAndElse);
            if(moveDirection == Direction.DOWN) {
               // When moving down, the pivot must be the sibling after the last ELSE IF / ELSE,
               // not one inside the chain. Example: an IF at index 2 with branches at 3 and 4
               // gives 3 + 2 = 5, so the group is placed after child 5.
               index += elseIfsAndElse.size();
            }
         }

         try {
            this.programNodeDefinedCache.enable();
            if(index >= 0 && index < parentNode.getChildCount()) {
               AbstractProgramNode pivot = (AbstractProgramNode)parentNode.getChildAt(index);
               // Down uses move-after on the pivot and up uses move-before. In both cases putNodes
               // chains the rest of the group after the first node.
               this.putNodes(toBeMoved, pivot, moveDirection == Direction.DOWN?this.moveAfterStrategy:this.moveBeforeStrategy);
            }
         } finally {
            this.programNodeDefinedCache.disable();
         }

         toBeMovedNode.setSelected();
      }
   }

   /**
    * The first node is placed relative to the pivot with the given strategy. Each later node goes
    * after the one placed just before it, so the list order is kept. Example: [IF, ELSE] moved
    * before X gives IF, ELSE, X.
    */
   private void putNodes(List<AbstractProgramNode> nodes, AbstractProgramNode pivot, InsertNodeStrategy initialStrategy) {
      for(int i = 0; i < nodes.size(); ++i) {
         AbstractProgramNode each = (AbstractProgramNode)nodes.get(i);
         InsertNodeStrategy strategy = i == 0?initialStrategy:this.moveAfterStrategy;
         strategy.insert(each, pivot);
         pivot = each;
      }

   }

   @CompoundProgramChange
   public Collection<AbstractProgramNode> deleteNode(AbstractProgramNode toDelete) {
      try {
         this.programNodeDefinedCache.enable();
         return this.doDeleteNode(this.unsuppressAll(toDelete));
      } finally {
         this.programNodeDefinedCache.disable();
      }
   }

   private Collection<AbstractProgramNode> doDeleteNode(AbstractProgramNode nodeToDelete) {
      if(!this.isDeletable(nodeToDelete)) {
         return null;
      } else {
         // The selection moves to a neighbouring node before removal, so it never points at a
         // removed node.
         this.selectPreviousNode(nodeToDelete);
         Collection dependentNodes = this.getAllDependentNodes(nodeToDelete);
         // Deletes the node together with its dependent conditional branches, so no ELSE IF / ELSE
         // is left behind without its IF.
         this.deleteAll(dependentNodes);
         return dependentNodes;
      }
   }

   private void deleteAll(Collection<AbstractProgramNode> nodesToDelete) {
      Iterator iterator = nodesToDelete.iterator();

      while(iterator.hasNext()) {
         AbstractProgramNode each = (AbstractProgramNode)iterator.next();
         this.removeNodeStrategy.removeNode(each);
      }

   }

   /**
    * A node is deletable only when it and all of its dependent branches are removable. The first
    * node that is not removable supplies the error message, which is shown only if it is
    * non-empty. A null node, or one with no parent, is logged and refused.
    */
   private boolean isDeletable(AbstractProgramNode programNode) {
      if(programNode != null && programNode.getParent() != null) {
         Collection dependentNodes = this.getAllDependentNodes(programNode);
         Iterator iterator = dependentNodes.iterator();

         AbstractProgramNode each;
         do {
            if(!iterator.hasNext()) {
               return true;
            }

            each = (AbstractProgramNode)iterator.next();
         } while(this.removeNodeStrategy.isRemovable(each));

         String errorMessage = this.removeNodeStrategy.getErrorMessage(each);
         if(!StringUtils.isNullOrEmpty(errorMessage)) {
            LegacyURDialogCreator.showMessageDialog(errorMessage);
         }

         return false;
      } else {
         Log.error("Node given was either null or parent was null");
         return false;
      }
   }

   /**
    * Prefers the previous sibling and falls back to getPreviousNode. If neither gives a node other
    * than the program root, the root's first child is selected instead. The chosen node is also
    * scrolled into view in the tree.
    */
   private void selectPreviousNode(AbstractProgramNode node) {
      AbstractProgramNode previousNode = (AbstractProgramNode)node.getPreviousSibling();
      if(previousNode == null) {
         previousNode = (AbstractProgramNode)node.getPreviousNode();
      }

      if(previousNode == null || previousNode == this.lookupService.getProgramRootNode()) {
         Log.warning("Node given does not have a previous node");
         previousNode = (AbstractProgramNode)this.lookupService.getProgramRootNode().getFirstChild();
      }

      this.lookupService.setSelectedNode(previousNode);
      this.controlProgramTreeStructure.makeVisible(previousNode);
   }

   public void setSelected(AbstractProgramNode nodeToSelect) {
      this.lookupService.setSelectedNode(nodeToSelect);
   }

   public AbstractProgramNode getSelected() {
      return this.lookupService.getSelectedNode();
   }

   // A starting IF node carries its following ELSE IF / ELSE siblings, suppressed ones included.
   private List<AbstractProgramNode> getAllDependentNodes(AbstractProgramNode programNode) {
      // The node itself always comes first. Only a node of type IF collects further siblings.
      List result = new ArrayList();
      result.add(programNode);
      if(!this.isStartingIfNode(programNode)) {
         return result;
      } else {
         IfNode ifNode = (IfNode)programNode;
         TreeNode programNodesParent = programNode.getParent();
         int i = programNodesParent.getIndex(ifNode) + 1;
         if(i >= ifNode.getSiblingCount()) {
            return result;
         } else {
            // The scan stops at the first sibling that is neither a dependent branch nor a
            // SuppressedNode wrapping one. Example: [IF, ELSE IF, Suppressed(ELSE), Wait] returns
            // the first three when started from the IF, and the wrapper is collected as it stands.
            while(i < ifNode.getSiblingCount()) {
               AbstractProgramNode nextSibling = (AbstractProgramNode)programNodesParent.getChildAt(i);
               if(this.isDependentIfNode(nextSibling)) {
                  result.add(nextSibling);
               } else {
                  if(!(nextSibling instanceof SuppressedNode) || !this.isDependentIfNode(((SuppressedNode)nextSibling).getSuppressedNode())) {
                     return result;
                  }

                  result.add(nextSibling);
               }

               ++i;
            }

            return result;
         }
      }
   }

   @CompoundProgramChange
   public boolean insertNodeAfter(AbstractProgramNode newNodeToInsert, AbstractProgramNode afterThisNode) {
      return this.insertNewNode(newNodeToInsert, afterThisNode, this.afterPlacementStrategy);
   }

   @CompoundProgramChange
   public boolean insertNodeBefore(AbstractProgramNode newNodeToInsert, AbstractProgramNode beforeThisNode) {
      return this.insertNewNode(newNodeToInsert, beforeThisNode, this.beforePlacementStrategy);
   }

   /**
    * When insertion fails, the node's names and references are released again, so a node that was
    * never placed leaves no registrations behind.
    */
   private boolean insertNewNode(AbstractProgramNode newNodeToInsert, AbstractProgramNode beforeOrAfterThisNode, InsertNodeStrategy insertNodeStrategy) {
      boolean isInserted;
      try {
         this.programNodeDefinedCache.enable();
         isInserted = this.insertNode(newNodeToInsert, beforeOrAfterThisNode, insertNodeStrategy);
         if(!isInserted) {
            this.cleanUp(newNodeToInsert);
         }
      } finally {
         this.programNodeDefinedCache.disable();
      }

      return isInserted;
   }

   private void cleanUp(AbstractProgramNode programNode) {
      // Gathers the named entities of the whole subtree so that all of them are deregistered in
      // one call.
      NamedEntityCollection programEntities = (NamedEntityCollection)programNode.getProgramEntitiesInSubtree(new NamedEntityCollection());
      this.namingService.deregisterNamedEntities(programEntities);
      // References are cleared only when the node's flag asks for it. suppressNode clears this
      // flag on a node it wraps, and unsuppressNode sets it again.
      if(programNode.isUnregisterProgramReferencesOnDelete()) {
         Enumeration nodes = programNode.preorderEnumeration();

         while(nodes.hasMoreElements()) {
            Object node = nodes.nextElement();
            if(node instanceof ReferenceOwner) {
               this.programReferenceService.setOwnedReferences((ReferenceOwner)node, Collections.emptyList());
            }
         }

      }
   }

   private boolean insertNode(AbstractProgramNode newNodeToInsert, AbstractProgramNode beforeOrAfterThisNode, InsertNodeStrategy insertNodeStrategy) {
      // Links the new node to the current program root before the strategy places it.
      ProgramRootNode.setProgramRoot(this.lookupService.getProgramRootNode(), newNodeToInsert);
      boolean isInserted;
      try {
         isInserted = insertNodeStrategy.insert(newNodeToInsert, beforeOrAfterThisNode);
      } catch (RuntimeException e) {
         Log.error("Inserting program node failed: " + e);
         isInserted = false;
      }

      return isInserted;
   }

   private boolean isDependentIfNode(AbstractProgramNode nextSibling) {
      // True for an IfNode of any type other than IF, that is, a branch that belongs to an earlier
      // IF.
      return nextSibling instanceof IfNode && !this.isStartingIfNode(nextSibling)?true:false;
   }

   private boolean isStartingIfNode(AbstractProgramNode programNode) {
      return programNode instanceof IfNode && ((IfNode)programNode).getType() == IfNode.Type.IF?true:false;
   }

   /**
    * Recursively replaces every SuppressedNode in the subtree with its unpacked nodes. Returns the
    * node now at the original position: the first unpacked node if a wrapper was replaced,
    * otherwise the node given. A null node is returned as null.
    */
   private AbstractProgramNode unsuppressAll(AbstractProgramNode nodeToUnsuppress) {
      if(nodeToUnsuppress == null) {
         return null;
      } else {
         AbstractProgramNode unSuppressedNode = nodeToUnsuppress;
         if(nodeToUnsuppress instanceof SuppressedNode) {
            List unsuppressedNodes = this.unsuppressNode(nodeToUnsuppress);
            unSuppressedNode = this.replaceNode(nodeToUnsuppress, unsuppressedNodes);
            Iterator iterator = unsuppressedNodes.iterator();

            while(iterator.hasNext()) {
               AbstractProgramNode node = (AbstractProgramNode)iterator.next();
               // Only the unpacked nodes are searched for more wrappers, because the wrapper
               // itself has just been removed.
               this.unsuppressChildren(node);
            }

            return unSuppressedNode;
         } else {
            this.unsuppressChildren(nodeToUnsuppress);
            return unSuppressedNode;
         }
      }
   }

   private void unsuppressChildren(AbstractProgramNode node) {
      int childCount = node.getChildCount();
      if(childCount <= 0) {
         return;
      }

      // The child count is read again on each pass because unsuppressAll can replace one child
      // with several and so change the count.
      for(int i = 0; i < node.getChildCount(); ++i) {
         TreeNode treeNode = node.getChildAt(i);
         if(treeNode instanceof AbstractProgramNode) {
            this.unsuppressAll((AbstractProgramNode)treeNode);
         }
      }

   }

   /**
    * The root, MainProgram and a parentless node are never replaced and are returned as they are.
    * The old node is deleted only if every new node was inserted. Otherwise both old and new nodes
    * stay in the tree.
    */
   private AbstractProgramNode replaceNode(AbstractProgramNode currentNode, List<AbstractProgramNode> newNodes) {
      AbstractProgramNode parent = (AbstractProgramNode)currentNode.getParent();
      if(parent == null || currentNode instanceof MainProgram || currentNode instanceof ProgramRootNode) {
         return currentNode;
      }

      int index = parent.getIndex(currentNode);
      boolean insertionSucceeded = true;

      AbstractProgramNode programNodeToSelect;
      // Each new node goes in front of currentNode, so they keep their order. The &= is not
      // short-circuiting, so a failed insert does not stop the later ones. Example: a wrapper at
      // index 3 unpacked to [A, B] ends as A at 3 and B at 4 once the wrapper is deleted.
      for(Iterator iterator = newNodes.iterator(); iterator.hasNext(); insertionSucceeded &= this.replaceInsertStrategy.insert(programNodeToSelect, currentNode)) {
         programNodeToSelect = (AbstractProgramNode)iterator.next();
      }

      if(insertionSucceeded) {
         this.doDeleteNode(currentNode);
      }

      // Reads the child at the original index again, which after a successful replacement is the
      // first new node. This selection overrides the one made by doDeleteNode.
      programNodeToSelect = (AbstractProgramNode)parent.getChildAt(index);
      this.setSelected(programNodeToSelect);
      return programNodeToSelect;
   }

   @CompoundProgramChange
   public AbstractProgramNode suppressNode(AbstractProgramNode nodeToSuppress) {
      if(!nodeToSuppress.isSuppressible()) {
         return nodeToSuppress;
      } else {
         AbstractProgramNode result;
         try {
            this.programNodeDefinedCache.enable();
            Object suppressedNodes;
            if(nodeToSuppress instanceof SuppressedNode) {
               suppressedNodes = this.unsuppressNode(nodeToSuppress);
            } else {
               suppressedNodes = new ArrayList();
               ((List)suppressedNodes).add(this.entityFactory.createSuppressedNode(nodeToSuppress));
               // Stops the wrapped node's program references from being cleared while it sits
               // inside the wrapper.
               nodeToSuppress.setUnregisterProgramReferencesOnDelete(false);
            }

            result = this.replaceNode(nodeToSuppress, (List)suppressedNodes);
         } finally {
            this.programNodeDefinedCache.disable();
         }

         return result;
      }
   }

   /**
    * An empty parent first gets a PlaceholderNode, so insertNodeAfter has a node to place the new
    * one after. Otherwise the new node is appended after the last child.
    */
   public boolean addNode(AbstractProgramNode nodeToAdd, AbstractProgramNode parentNode) {
      AbstractProgramNode lastChildNode;
      if(parentNode.getChildCount() == 0) {
         PlaceholderNode placeholderNode = this.entityFactory.createPlaceholderNode();
         parentNode.add(placeholderNode);
         return this.insertNodeAfter(nodeToAdd, placeholderNode);
      } else {
         lastChildNode = this.getLastChild(parentNode);
         return this.insertNodeAfter(nodeToAdd, lastChildNode);
      }
   }

   private AbstractProgramNode getLastChild(AbstractProgramNode parentNode) {
      return (AbstractProgramNode)parentNode.getLastChild();
   }

   /**
    * Each unpacked node has its flag set again, so deleting it later also clears its program
    * references.
    */
   private List<AbstractProgramNode> unsuppressNode(AbstractProgramNode nodeToSuppress) {
      List suppressedNodes = this.entityFactory.unpackSuppressedNode((SuppressedNode)nodeToSuppress);
      Iterator iterator = suppressedNodes.iterator();

      while(iterator.hasNext()) {
         AbstractProgramNode each = (AbstractProgramNode)iterator.next();
         each.setUnregisterProgramReferencesOnDelete(true);
      }

      return suppressedNodes;
   }

   @CompoundProgramChange
   public void cutToClipboard(AbstractProgramNode programNode) {
      // The deletable check comes first, so nothing reaches the clipboard when the delete would be
      // refused.
      if(this.isDeletable(programNode)) {
         this.copyToClipboard(programNode);
         this.deleteNode(programNode);
      }

   }

   @IgnoreProgramChanges
   public void copyToClipboard(AbstractProgramNode programNode) {
      if(this.isCopyable(programNode)) {
         // The node is stored together with its dependent branches, so copying an IF also copies
         // its ELSE IF / ELSE chain.
         this.programTreeClipboard.setAll(this.getAllDependentNodes(programNode));
      }

   }

   /**
    * MainProgram and InitVariablesNode are refused with an error dialog. Every other node can be
    * copied.
    */
   private boolean isCopyable(AbstractProgramNode programNode) {
      if(programNode instanceof MainProgram) {
         LegacyURDialogCreator.showErrorDialog(this.textResource.Error(), this.textResource.youCannotCopyTheMainProgram(), "");
         return false;
      } else if(programNode instanceof InitVariablesNode) {
         LegacyURDialogCreator.showErrorDialog(this.textResource.Error(), this.textResource.youCannotCopyTheVariablesSetup(), "");
         return false;
      } else {
         return true;
      }
   }

   @CompoundProgramChange
   public AbstractProgramNode pasteNodeBefore(AbstractProgramNode beforeThisNode) {
      List nodesOnClipboard = this.programTreeClipboard.getAll();
      return this.pasteNode(beforeThisNode, this.beforePlacementStrategy, nodesOnClipboard);
   }

   @CompoundProgramChange
   public AbstractProgramNode pasteNodeAfter(AbstractProgramNode afterThisNode) {
      List nodesOnClipboard = this.programTreeClipboard.getAll();
      return this.pasteNode(afterThisNode, this.afterPlacementStrategy, nodesOnClipboard);
   }

   /**
    * Returns the first pasted node, or null when the clipboard is empty. Variable name clashes are
    * resolved after insertion and before the cache is switched off.
    */
   private AbstractProgramNode pasteNode(AbstractProgramNode currentSelection, InsertNodeStrategy initialStrategy, List<AbstractProgramNode> nodesOnClipboard) {
      AbstractProgramNode toSelect;
      try {
         this.programNodeDefinedCache.enable();
         toSelect = this.insertNodes(initialStrategy, this.afterPlacementStrategy, nodesOnClipboard, currentSelection);
         if(toSelect != null) {
            toSelect.setSelected();
         }

         this.variableNameClassResolver.resolveNameClash();
      } finally {
         this.programNodeDefinedCache.disable();
      }

      return toSelect;
   }

   /**
    * Counters are updated on every node before any is inserted. The first node is returned even if
    * insertion stopped part way through the list.
    */
   private AbstractProgramNode insertNodes(InsertNodeStrategy initialStrategy, InsertNodeStrategy strategy, List<AbstractProgramNode> nodes, AbstractProgramNode currentSelection) {
      Iterator iterator = nodes.iterator();

      while(iterator.hasNext()) {
         AbstractProgramNode node = (AbstractProgramNode)iterator.next();
         this.updateProgramCounters(node);
      }

      this.insertNodes(nodes, currentSelection, initialStrategy, strategy);
      return nodes.size() > 0?(AbstractProgramNode)nodes.get(0):null;
   }

   private void updateProgramCounters(AbstractProgramNode node) {
      // Descends the whole subtree. For a SuppressedNode child it visits the wrapped node instead
      // of the wrapper, so suppressed content is updated too.
      if(node instanceof UpdateInternalVariables) {
         ((UpdateInternalVariables)node).updateProgramCounters(this.entityFactory, this.namingService);
      }

      for(int i = 0; i < node.getChildCount(); ++i) {
         TreeNode child = node.getChildAt(i);
         if(child instanceof SuppressedNode) {
            this.updateProgramCounters(((SuppressedNode)child).getSuppressedNode());
         } else if(child instanceof AbstractProgramNode) {
            this.updateProgramCounters((AbstractProgramNode)child);
         }
      }

   }

   /**
    * The first node is placed with initialStrategy and each later one with strategy, relative to
    * the node placed just before it. At the first failed insert the loop stops, and the remaining
    * nodes are not inserted.
    */
   private void insertNodes(List<AbstractProgramNode> nodes, AbstractProgramNode currentSelection, InsertNodeStrategy initialStrategy, InsertNodeStrategy strategy) {
      InsertNodeStrategy currentStrategy = initialStrategy;

      for(Iterator iterator = nodes.iterator(); iterator.hasNext(); currentStrategy = strategy) {
         AbstractProgramNode each = (AbstractProgramNode)iterator.next();
         ProgramRootNode.setProgramRoot(this.lookupService.getProgramRootNode(), each);
         if(!currentStrategy.insert(each, currentSelection)) {
            break;
         }

         currentSelection = each;
      }

   }

   /**
    * Used only by moveSelectedNode, to choose the target index and which insert strategy to use.
    */
   private static enum Direction {
      UP,
      DOWN;
   }
}
