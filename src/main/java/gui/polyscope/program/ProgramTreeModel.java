/*
 * Swing tree model for a program tree, whose insert and remove operations run as a chain of
 * around-advice calls. Each call first goes through the undo/redo aspect and then the
 * execution-state aspect, and ends in a blocking hop onto the Swing thread. On that thread the
 * defined cache is switched on for the whole edit. The node is put into or taken out of its
 * parent, and a placeholder child is kept in parents that need one. Named entities in the moved
 * subtree are registered or deregistered with the naming service, execution flow is refreshed, and
 * ProgramTreeChangeObserver listeners are notified.
 */
package gui.polyscope.program;

import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.cache.DefinedCache;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.program.undoredo.ProgramTreeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramExecutionStateAspect;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.program.EntityFactory;
import gui.program.PlaceholderNode;
import gui.program.ProgramRootNode;
import gui.program.UpdateExecutionFlowComponent;
import gui.tools.LegacyURDialogCreator;

import javax.inject.Inject;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ProgramTreeModel extends DefaultTreeModel implements ProgramModel {

   private final NamingService namingService;
   private final EntityFactory entityFactory;
   private final ControlProgramTreeStructure controlProgramTreeStructure;
   private final ProgramNodeInsertState programNodeInsertState;
   /**
    * Enabled at the start of every UI-thread insert and remove, and disabled again in a finally
    * block, so it is only active while the tree is being edited.
    */
   private final DefinedCache programNodeDefinedCache;
   /**
    * Supplies the message shown when a removal fails.
    */
   private TextResource textResource;
   /**
    * Built once by preClinit and reused for every join point that insertNodeInto and
    * removeNodeFromParent create.
    */
   private static JoinPoint.StaticPart insertNodeIntoStaticPart;
   private static JoinPoint.StaticPart removeNodeFromParentStaticPart;

   static {
      // Must run before any instance exists, otherwise the static parts passed to Factory.makeJP
      // would still be null.
      preClinit();
   }

   @Inject
   public ProgramTreeModel(NamingService namingService, EntityFactory entityFactory, ControlProgramTreeStructure controlProgramTreeStructure, ProgramNodeInsertState programNodeInsertState, DefinedCache programNodeDefinedCache, TextResource textResource) {
      // The model starts with no root, and getRoot returns null until one is set.
      super(null);
      this.namingService = namingService;
      this.entityFactory = entityFactory;
      this.controlProgramTreeStructure = controlProgramTreeStructure;
      this.programNodeInsertState = programNodeInsertState;
      this.programNodeDefinedCache = programNodeDefinedCache;
      this.textResource = textResource;
   }

   // Woven call chain: undo/redo aspect -> execution state aspect -> insert on the UI thread
   @Override
   @ProgramTreeChange
   public void insertNodeInto(final MutableTreeNode newChild, final MutableTreeNode parent, final int index) {
      // The model is passed as both this and target, and the int index is boxed so it fits the
      // argument array.
      JoinPoint joinPoint = Factory.makeJP(insertNodeIntoStaticPart, this, this, new Object[] { newChild, parent, Conversions.intObject(index) });
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      // The state slots must stay in this order (model, child, parent, boxed index, join point),
      // because ProgramTreeModelInsertAspectClosure.run unpacks them by position.
      AroundClosure closure = new ProgramTreeModelInsertAspectClosure(new Object[] { this, newChild, parent, Conversions.intObject(index), joinPoint });
      ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
      try {
         aspect.aroundAnnotatedMethod(proceedingJoinPoint);
         // The closure is unlinked on both the normal and the exceptional path, so a failed insert
         // does not leave it linked; the throwable is then rethrown unchanged.
         closure.unlink();
      }
      catch (Throwable e) {
         closure.unlink();
         throw e;
      }
   }

   /**
    * Reached in the shown code only through insertNodeIntoOnUiThread. Exceptions are logged and
    * swallowed rather than propagated. If newChild is a program node, the names in its subtree are
    * deregistered so a failed insert does not leave them registered.
    */
   final void uiInsertNodeInto(final MutableTreeNode newChild, final MutableTreeNode parent, final int index) {
      try {
         programNodeDefinedCache.enable();
         // The veto on the parent is raised before the insert and lifted in the finally block. If
         // lifting it reports true, the parent is repainted through nodeChanged.
         programNodeInsertState.vetoCallsToIsUndefined(parent);
         tryInsertNodeInto(newChild, parent, index);
      }
      catch (Exception e) {
         Log.error("Failed to insert " + newChild + " into [" + index + "]", e);
         if (newChild instanceof AbstractProgramNode) {
            AbstractProgramNode node = (AbstractProgramNode) newChild;
            namingService.deregisterNamedEntities(node.getProgramEntitiesInSubtree(new NamedEntityCollection()));
         }
      }
      finally {
         // The nested finally keeps the cache from staying enabled even when lifting the veto or
         // nodeChanged throws.
         try {
            if (programNodeInsertState.cancelVetoForCallsToIsUndefined(parent)) {
               nodeChanged(parent);
            }
         }
         finally {
            programNodeDefinedCache.disable();
         }
      }
   }

   private void tryInsertNodeInto(final MutableTreeNode newChild, final MutableTreeNode parent, final int index) {
      // The child takes the parent's program root before insertion. This does nothing when the
      // parent is not a program node or has no root.
      setProgramRoot(getProgramRoot(parent), newChild);

      int childCountBefore = parent.getChildCount();
      int actualIndex = index;
      // For example, when a parent that allows children holds only a PlaceholderNode, the
      // placeholder is dropped and the new child goes to index 0 whatever index was asked for, so
      // index 1 becomes 0.
      boolean removePlaceholder = parent instanceof AbstractProgramNode &&
                                  ((AbstractProgramNode) parent).getNodeType().isChildrenAllowed() &&
                                  parent.getChildCount() == 1 &&
                                  parent.getChildAt(0) instanceof PlaceholderNode;

      if (removePlaceholder) {
         parent.remove(0);
         actualIndex = 0;
      }

      // The bound uses the child count after any placeholder removal.
      actualIndex = PrimitiveUtils.between(actualIndex, 0, parent.getChildCount());
      parent.insert(newChild, actualIndex);

      // A plain insert grows the count by one and gets a fine-grained event. When a placeholder
      // was swapped out, the count goes 1 before, 0 after removal, 1 after insert; since 1 is not
      // 1 + 1, a structure change is fired instead.
      if (parent.getChildCount() == (childCountBefore + 1)) {
         nodesWereInserted(parent, new int[] { actualIndex });
      }
      else {
         nodeStructureChanged(parent);
      }

      // Names are registered only after the node is in the tree. A child that is not an
      // AbstractProgramNode throws here and ends in the caller's catch block.
      NamedEntityCollection collection = ((AbstractProgramNode) newChild).getProgramEntitiesInSubtree(new NamedEntityCollection());
      namingService.registerNamedEntities(collection);

      // Only program-node parents get an execution-flow refresh and a NODE_INSERTED event.
      if (parent instanceof AbstractProgramNode) {
         UpdateExecutionFlowComponent.updateExecutionFlow((AbstractProgramNode) parent);
         fireProgramTreeChange(new ProgramTreeChangeObserver.ProgramTreeEvent(ProgramTreeChangeObserver.Type.NODE_INSERTED, (AbstractProgramNode) newChild, (AbstractProgramNode) parent));
      }
   }

   // Woven call chain: undo/redo aspect -> execution state aspect -> removal on the UI thread
   @Override
   @ProgramTreeChange
   public void removeNodeFromParent(final MutableTreeNode node) {
      // With a single argument, the node is passed directly as the join point's argument.
      JoinPoint joinPoint = Factory.makeJP(removeNodeFromParentStaticPart, this, this, node);
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      // The state order (model, node, join point) must match what
      // ProgramTreeModelRemoveAspectClosure.run unpacks.
      AroundClosure closure = new ProgramTreeModelRemoveAspectClosure(new Object[] { this, node, joinPoint });
      ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
      try {
         aspect.aroundAnnotatedMethod(proceedingJoinPoint);
         closure.unlink();
      }
      catch (Throwable e) {
         closure.unlink();
         throw e;
      }
   }

   /**
    * A node without a parent throws IllegalArgumentException before the cache is touched, and this
    * propagates to the caller. Other failures are logged and reported in a dialog instead.
    */
   final void uiRemoveNodeFromParent(final MutableTreeNode node) {
      MutableTreeNode parent = (MutableTreeNode) node.getParent();
      if (parent == null) {
         throw new IllegalArgumentException("node does not have a parent.");
      }

      try {
         programNodeDefinedCache.enable();
         // The node is cast inside the try block, so a non-program node is reported through the
         // dialog rather than thrown.
         tryRemoveNodeFromParent((AbstractProgramNode) node, parent);
      }
      catch (Exception e) {
         Log.error("Failed to remove " + node + " from " + parent, e);
         LegacyURDialogCreator.showMessageDialog(textResource.couldNotRemoveNode());
      }
      finally {
         programNodeDefinedCache.disable();
      }
   }

   private void tryRemoveNodeFromParent(final AbstractProgramNode programNode, final MutableTreeNode parent) {
      int[] childIndex = new int[1];
      Object[] removedArray = new Object[1];
      int childCountBefore = parent.getChildCount();

      childIndex[0] = parent.getIndex(programNode);
      parent.remove(childIndex[0]);

      // Names leave the naming service only for nodes flagged to unregister on delete, and this
      // happens before the check below.
      if (programNode.isUnregisterProgramReferencesOnDelete()) {
         namingService.deregisterNamedEntities(programNode.getProgramEntitiesInSubtree(new NamedEntityCollection()));
      }
      removedArray[0] = programNode;
      // If the same node still sits at its old index, the removal did not take effect. A dialog is
      // shown and the method returns before any tree event, placeholder or observer notification.
      if (parent.getChildCount() > childIndex[0]) {
         if (parent.getChildAt(childIndex[0]) == programNode) {
            LegacyURDialogCreator.showMessageDialog(textResource.couldNotRemoveNode());
            return;
         }
      }

      // This mirrors the insert check: a drop of exactly one child gives a fine-grained removal
      // event, and any other count gives a structure change.
      if (parent.getChildCount() != (childCountBefore - 1)) {
         nodeStructureChanged(parent);
      }
      else {
         nodesWereRemoved(parent, childIndex, removedArray);
      }
      boolean insertPlaceholder = isPlaceholderRequired(parent);

      if (insertPlaceholder) {
         PlaceholderNode placeholder = entityFactory.createPlaceholderNode();
         parent.insert(placeholder, 0);
         // new int[1] holds the single index 0, which matches the placeholder's position.
         nodesWereInserted(parent, new int[1]);

         // The placeholder gets the parent's program root and is scrolled into view so the empty
         // parent is visibly refilled.
         ProgramRootNode programRoot = getProgramRoot(parent);
         setProgramRoot(programRoot, placeholder);
         controlProgramTreeStructure.makeVisible(placeholder);
      }

      if (parent instanceof AbstractProgramNode) {
         UpdateExecutionFlowComponent.updateExecutionFlow((AbstractProgramNode) parent);
         fireProgramTreeChange(new ProgramTreeChangeObserver.ProgramTreeEvent(ProgramTreeChangeObserver.Type.NODE_REMOVED, programNode, (AbstractProgramNode) parent));
      }
   }

   /**
    * Returns true only when the parent is a program node with no children whose node type both
    * allows children and requires a placeholder; any other node gives false.
    */
   private boolean isPlaceholderRequired(final MutableTreeNode parentNode) {
      boolean insertPlaceholder;

      boolean hasNoChildren = parentNode.getChildCount() == 0;
      boolean isChildrenAllowed = parentNode instanceof AbstractProgramNode &&
                                  ((AbstractProgramNode) parentNode).getNodeType().isChildrenAllowed();
      boolean isPlaceHolderRequired = parentNode instanceof AbstractProgramNode &&
                                      ((AbstractProgramNode) parentNode).getNodeType().isPlaceHolderRequired();

      if (hasNoChildren && isChildrenAllowed && isPlaceHolderRequired) {
         insertPlaceholder = true;
      }
      else {
         insertPlaceholder = false;
      }
      return insertPlaceholder;
   }

   private void fireProgramTreeChange(final ProgramTreeChangeObserver.ProgramTreeEvent event) {
      // The event is delivered to ProgramTreeChangeObserver listeners through
      // EventNotificationService, using a strategy that forwards it to handleProgramTreeEvent.
      EventNotificationService.notify(ProgramTreeChangeObserver.class, new NotificationStrategy<ProgramTreeChangeObserver>() {
         @Override
         public void notify(ProgramTreeChangeObserver listener) {
            listener.handleProgramTreeEvent(event);
         }
      });
   }

   /**
    * Returns null for nodes that are not program nodes, and setProgramRoot treats null as nothing
    * to copy.
    */
   private ProgramRootNode getProgramRoot(final MutableTreeNode src) {
      ProgramRootNode programRoot = null;
      if (src instanceof AbstractProgramNode) {
         programRoot = ProgramRootNode.get((AbstractProgramNode) src);
      }
      return programRoot;
   }

   private void setProgramRoot(final ProgramRootNode programRoot, final MutableTreeNode dst) {
      if (programRoot != null) {
         if (dst instanceof AbstractProgramNode) {
            ProgramRootNode.setProgramRoot(programRoot, (AbstractProgramNode) dst);
         }
      }
   }

   @Override
   public void makeVisible(AbstractProgramNode programNode) {
      // The structure may be null, in which case nothing is made visible.
      if (controlProgramTreeStructure != null) {
         controlProgramTreeStructure.makeVisible(programNode);
      }
   }

   @Override
   public Class<? extends ProgramComponent> getType() {
      // The component type is reported as the ProgramModel interface rather than this class, so
      // lookups by type use the interface.
      return ProgramModel.class;
   }

   static final void insertNodeIntoOnUiThread(final ProgramTreeModel model, final MutableTreeNode newChild, final MutableTreeNode parent, final int index, JoinPoint joinPoint) {
      // invokeAndWait blocks the calling thread until the insert has run on the Swing thread.
      SwingUtil.invokeAndWait(new Runnable() {
         @Override
         public void run() {
            model.uiInsertNodeInto(newChild, parent, index);
         }
      });
   }

   /**
    * This is the middle step of the insert chain, reached from
    * ProgramTreeModelInsertAspectClosure. It wraps the call in the execution-state aspect, whose
    * proceed reaches insertNodeIntoOnUiThread.
    */
   static final void insertNodeIntoWithExecutionState(final ProgramTreeModel model, final MutableTreeNode newChild, final MutableTreeNode parent, final int index, JoinPoint joinPoint) {
      try {
         ProgramExecutionStateAspect aspect = ProgramExecutionStateAspect.aspectOf();
         AroundClosure closure = new ProgramTreeModelInsertUiClosure(new Object[] { model, newChild, parent, Conversions.intObject(index), joinPoint });
         ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
         try {
            aspect.aroundAnnotatedMethod(proceedingJoinPoint);
            closure.unlink();
         }
         catch (Throwable e) {
            closure.unlink();
            throw e;
         }
      }
      catch (Throwable undeclared) {
         // sneakyRethrow throws by itself, so this throw is never reached. The return type only
         // lets the statement end the block while any throwable still escapes undeclared.
         throw sneakyRethrow(undeclared);
      }
   }

   static final void removeNodeFromParentOnUiThread(final ProgramTreeModel model, final MutableTreeNode node, JoinPoint joinPoint) {
      // The removal also blocks until it has finished on the Swing thread.
      SwingUtil.invokeAndWait(new Runnable() {
         @Override
         public void run() {
            model.uiRemoveNodeFromParent(node);
         }
      });
   }

   /**
    * This is the middle step of the removal chain, reached from
    * ProgramTreeModelRemoveAspectClosure, and it mirrors insertNodeIntoWithExecutionState.
    */
   static final void removeNodeFromParentWithExecutionState(final ProgramTreeModel model, final MutableTreeNode node, JoinPoint joinPoint) {
      try {
         ProgramExecutionStateAspect aspect = ProgramExecutionStateAspect.aspectOf();
         AroundClosure closure = new ProgramTreeModelRemoveUiClosure(new Object[] { model, node, joinPoint });
         ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
         try {
            aspect.aroundAnnotatedMethod(proceedingJoinPoint);
            closure.unlink();
         }
         catch (Throwable e) {
            closure.unlink();
            throw e;
         }
      }
      catch (Throwable undeclared) {
         throw sneakyRethrow(undeclared);
      }
   }

   /**
    * The parameter type and name strings describe the two advised methods and must be kept in step
    * with their actual signatures.
    */
   private static void preClinit() {
      Factory factory = new Factory("ProgramTreeModel.java", ProgramTreeModel.class);
      insertNodeIntoStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "insertNodeInto", "gui.polyscope.program.ProgramTreeModel",
                  "javax.swing.tree.MutableTreeNode:javax.swing.tree.MutableTreeNode:int", "newChild:parent:index", "",
                  "void"), 59);
      removeNodeFromParentStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "removeNodeFromParent", "gui.polyscope.program.ProgramTreeModel",
                  "javax.swing.tree.MutableTreeNode", "node", "", "void"), 122);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
