package gui.program;

import com.ur.lang.ClassUtils;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.NextExecutionNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.ElseCard;
import gui.commandpanels.ElseIfCard;
import gui.commandpanels.IfCard;
import gui.polyscope.program.IfNodePredicate;
import gui.polyscope.program.ProgramNodeAdapter;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;
import javax.swing.tree.DefaultMutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * An IfNode represents an If, Else If or Else branch of a program.
 *
 */
public class IfNode extends AbstractProgramNode implements ExpressionNodeProperty, CommandPanelProvider, NextExecutionNode
{
   private static final long serialVersionUID = 153L;

   /**
    * Following else-if/else siblings stored by addSiblingsToRemovedChildrenContainer.
    */
   private List<AbstractProgramNode> removedChildrenContainer = null;

   /**
    * Defines the if type. If it is IF, this is the mother if node. If it is ELSE_IF or ELSE it is a follower of a IF.
    * It can only be valid if the before mentioned IF is not separated by other program branches!
    */
   public enum Type {
      IF, ELSE_IF, ELSE;
   };
   private Type ifType = Type.IF;

   private Expression expr = new Expression();

   private boolean checkConditionInSeperateThread = false;

   // join point descriptions used when advising the setters
   private static JoinPoint.StaticPart setTypeStaticPart;
   private static JoinPoint.StaticPart setCheckConditionStaticPart;
   private static JoinPoint.StaticPart setExpressionNoUndoStaticPart;
   private static JoinPoint.StaticPart setExpressionStaticPart;

   static {
      Factory factory = new Factory("IfNode.java", IfNode.class);
      setTypeStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setType", "gui.program.IfNode", "gui.program.IfNode$Type", "ifType", "", "void"), 56);
      setCheckConditionStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setCheckConditionInSeperateThread", "gui.program.IfNode", "boolean",
                  "checkConditionInSeperateThread", "", "void"), 65);
      setExpressionNoUndoStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setExpressionNoUndo", "gui.program.IfNode",
                  "com.ur.swing.expression.ExpressionBranchNode", "expression", "", "void"), 82);
      setExpressionStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setExpression", "gui.program.IfNode",
                  "com.ur.swing.expression.ExpressionBranchNode", "expression", "", "void"), 89);
   }


   @Inject
   public IfNode() {
      super(new ProgramNodeTypeImpl(true, true));
      setNodeTypeName(LanguagePack.getCommandNamesResource().If());
   }

   public Type getType() {
      return ifType;
   }

   @ProgramNodeChange
   public void setType(Type ifType) {
      JoinPoint point = Factory.makeJP(setTypeStaticPart, this, this, ifType);
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      // 69648: AspectJ closure flags
      aspect.aroundAnnotatedMethod(new SetTypeClosure(new Object[] {this, ifType, point}).linkClosureAndJoinPoint(69648));
   }

   public boolean isCheckConditionInSeperateThread() {
      return checkConditionInSeperateThread;
   }

   @ProgramNodeChange
   public void setCheckConditionInSeperateThread(boolean checkConditionInSeperateThread) {
      JoinPoint point = Factory.makeJP(setCheckConditionStaticPart, this, this,
            Conversions.booleanObject(checkConditionInSeperateThread));
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      aspect.aroundAnnotatedMethod(new SetCheckConditionInSeperateThreadClosure(
            new Object[] {this, Conversions.booleanObject(checkConditionInSeperateThread), point})
            .linkClosureAndJoinPoint(69648));
   }

   public ExpressionBranchNode getExpression() {
      if (expr == null)
         expr = new Expression();
      return expr.getExpression();
   }

   @IgnoreProgramChanges
   public void setExpressionNoUndo(ExpressionBranchNode expression) {
      JoinPoint point = Factory.makeJP(setExpressionNoUndoStaticPart, this, this, expression);
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      aspect.aroundAnnotatedMethod(new IfNode$AjcClosure5(new Object[] {this, expression, point}).linkClosureAndJoinPoint(69648));
   }

   @ProgramEntitiesChange
   @ProgramNodeChange
   public void setExpression(ExpressionBranchNode expression) {
      JoinPoint point = Factory.makeJP(setExpressionStaticPart, this, this, expression);
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      AroundClosure closure = new IfNode$AjcClosure9(new Object[] {this, expression, point});
      ProceedingJoinPoint undoPoint = closure.linkStackClosureAndJoinPoint(69648);
      try {
         aspect.aroundAnnotatedMethod(undoPoint);
      } finally {
         closure.unlink();
      }
   }

   /**
    * Return the child insert index of this node to insert the given node before this node.
    * @param toInsert
    * @return child index in DefaultMutableTreeNode children collection for nodes insertion
    */
   @Override
   public int getIndexBefore(AbstractProgramNode toInsert) {
      // nodes which are no IfNodes are inserted before the whole if block
      if (isNotIfNode(toInsert))
         return getParent().getIndex(getMasterIfNode());
      int thisIndex = getParent().getIndex(this);
      // if insertNode is an IfNode is should be placed before this elseif/else node => this node index
      IfNode ifNodeToInsert = (IfNode) toInsert;
      // the node to insert is again an IF-node => master index
      if (ifNodeToInsert.getType() == IfNode.Type.IF) {
         return getParent().getIndex(getMasterIfNode());
         // this insert-node is an ELSE_IF node, which is again the same level than this one => place it before this node
      } else if (ifNodeToInsert.getType() == IfNode.Type.ELSE_IF) {
         return thisIndex;
      // this insert-node is an ELSE node, which is the last node in this block => place it as the last node in this block
      } else if (ifNodeToInsert.getType() == IfNode.Type.ELSE) {
         return calculateElseIfsAndElse().size() + thisIndex+1;
      }
      return thisIndex;
   }

   /**
    * Return the child insert index of this node to insert the given node after this node.
    * @param toInsert
    * @return child index in DefaultMutableTreeNode children collection for nodes insertion
    */
   @Override
   public int getIndexAfter(AbstractProgramNode toInsert) {
      int thisIndex = getParent().getIndex(this);
      // nodes which are no IfNodes are inserted after the whole if block
      if (isNotIfNode(toInsert))
         return calculateElseIfsAndElse().size() + thisIndex+1;

      IfNode ifNodeToInsert = (IfNode) toInsert;
      // an ELSE_IF node is placed directly after this node
      if (ifNodeToInsert.getType() == IfNode.Type.ELSE_IF) {
         return thisIndex + 1;
      }
      // any other IfNode is placed as the last node of this block
      return calculateElseIfsAndElse().size() + thisIndex+1;
   }
   private boolean isNotIfNode(AbstractProgramNode toInsert) {
      return !(toInsert instanceof IfNode);
   }

   /**
    * Stores the following else-if/else siblings in the removed children container.
    */
   public void addSiblingsToRemovedChildrenContainer()
   {
      removedChildrenContainer = calculateElseIfsAndElse();
   }

   /**
    * Collects the following ELSE_IF and ELSE siblings of this node, including suppressed ones.
    *
    * @return the following else-if/else nodes, empty if this node has no parent
    */
   public List<AbstractProgramNode> calculateElseIfsAndElse() {
      if (parent==null) return Collections.emptyList();
      ArrayList<AbstractProgramNode> result = new ArrayList<>();
      AbstractProgramNode followingIfNode = getNextSiblingIncludingSuppressedIfNodes();
      while (followingIfNode!=null) {
         result.add(followingIfNode);
         if (followingIfNode instanceof IfNode) {
            followingIfNode = ((IfNode)followingIfNode).getNextSiblingIncludingSuppressedIfNodes();
         } else if (followingIfNode instanceof SuppressedNode) {
            followingIfNode = (AbstractProgramNode)followingIfNode.getNextSibling();
            if (!ClassUtils.isInstanceOfAny(followingIfNode, SuppressedNode.class, IfNode.class)) {
               // continue only while suppressed nodes or IfNodes follow
               break;
            }
         }
      };
      return result;
   }

   @Override
   public IfNode clone() {
      IfNode clone = (IfNode)super.clone();
      if (hasRemovedChildrenContained()) {
         clone.removedChildrenContainer = new ArrayList<>();
         for (AbstractProgramNode each : removedChildrenContainer) {
            clone.removedChildrenContainer.add(each.clone());
         }
      }
      clone.expr = expr.clone();
      return clone;
   }

   @Override
   public boolean isUndefined() {
      if (super.isUndefined())
         return true;
      if (ifType != Type.IF && getMasterIfNode() == null)
         return true;
      if (ifType != Type.IF && ifType != Type.ELSE_IF)
         return false;
      if (expr == null || expr.isUndefined()) {
         return true;
      }
      return false;
   }

   /**
    * @return Else-Node or SuppressedNode with Else-Node included.
    */
   public AbstractProgramNode findElseNodeOrSuppressedElseNode() {
      ProgramNodeAdapter pna = new ProgramNodeAdapter(this);
      List<ProgramNodeAdapter> r = pna.searchSiblings(new IfNodePredicate(Type.ELSE, this));
      return r.isEmpty() ? null : r.get(0).getProgramNode();
   }

   public IfNode findFollowingElseIfNode() {
      IfNode followingIfNode = getNextIfSibling();
      if (followingIfNode != null && followingIfNode.ifType == Type.ELSE_IF) {
         return followingIfNode;
      }
      return null;
   }

   public IfNode getMother() {
      ProgramNodeAdapter prev = new ProgramNodeAdapter(this);
      while (prev != null) {
         AbstractProgramNode pNode = prev.getProgramNode();
         if (pNode instanceof IfNode) {
            if (((IfNode) pNode).getType() == Type.IF)
               return (IfNode) pNode;
         }
         prev = prev.getPrevious();
      }
      return null;
   }

   public LinkedHashSet<AbstractProgramNode> getNodeToExecuteAfterThisBranch() {
      LinkedHashSet<AbstractProgramNode> ret = new LinkedHashSet<>();
      AbstractProgramNode firstNodeAfterThisIfThen = this;
      boolean foundFirstNodeAfterThisIfThen = false;
      while (!foundFirstNodeAfterThisIfThen) {
         firstNodeAfterThisIfThen = (AbstractProgramNode) firstNodeAfterThisIfThen.getNextSibling();
         if (firstNodeAfterThisIfThen == null) { // nothing found!
            AbstractProgramNode parentLocal = (AbstractProgramNode)getParent();
            if (parentLocal!=null) {// following the same as if last child of parent!
               ret = parentLocal.computeNodeToExecuteAfterCompletingThisChild(this);
            }
            return ret;
         }
         if (firstNodeAfterThisIfThen instanceof IfNode) {
            IfNode ifNode = (IfNode) firstNodeAfterThisIfThen;
            if (ifNode.getType() == Type.IF) { // next if is found! => execute this one!
               foundFirstNodeAfterThisIfThen = true;
            } else if (ifNode.getMasterIfNode() != getMasterIfNode() && ifNode.getMasterIfNode() != this) {
               // this node is not from our currently if branch. It is a node following the if or the last branch of this if block(ELSE)
               foundFirstNodeAfterThisIfThen = true;
            }
         } else { // found a generic other node type
            foundFirstNodeAfterThisIfThen = true;
         }
      }
      ret.add(firstNodeAfterThisIfThen);
      return ret;
   }

   /* (non-Javadoc)
    * @see com.ur.polyscope.program.nodes.NextExecutionNode#computeNextExecutionNodes()
    */
   @Override
   public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes() {
      LinkedHashSet<AbstractProgramNode> ret = new LinkedHashSet<>();

      // first add our first child. It's begins with the IF THEN node
      AbstractProgramNode child = (AbstractProgramNode)getFirstChild();
      if (child!=null) {
         ret.add(child);
      } else {
         Log.error("First child of IfNode is null!");
         ret = getNodeToExecuteAfterThisBranch();
      }

      // only ELSE is the last of the if/elseif/else block. So if it is any
      // other type the following sibling can be executed too.
      if (getType() != Type.ELSE ) {
         // try to find the following sibling.
         AbstractProgramNode nextSibling = (AbstractProgramNode)getNextSibling();
         if (nextSibling!=null) {
            ret.add(nextSibling);
         } else {
            // no direct sibling found => we are the last child of our parent
            AbstractProgramNode parentLocal = (AbstractProgramNode)getParent();
            if (parentLocal != null) {
               ret.addAll(parentLocal.computeNodeToExecuteAfterCompletingThisChild(this));
            }
         }
      }
      return ret;
   }

   @Override
   public String toString() {
      String expression = expr.isUndefined()?" ...":" "+expr.getText();

      switch (getType()) {
         case IF :
            return LanguagePack.getCommandNamesResource().If()+expression;
         case ELSE_IF :
            return LanguagePack.getCommandNamesResource().ElseIf()+expression;
         case ELSE :
            return LanguagePack.getCommandNamesResource().Else();
         default: throw new RuntimeException("Unknown type: "+getType());
      }
   }

   @Override
   public ScriptWriter generateScriptCode(ScriptWriter writer) {
      if (getType() == Type.IF)
         generateScriptCodeForThisIfNode(writer);
      return writer;
   }

   public void generateScriptCodeForThisIfNode(ScriptWriter writer) {
      if (isUndefined()) {
         // an undefined branch generates no script code
         return;
      }
      scriptBegin(writer);
      writer.writeProgramLabel(this);
      if (getType() == Type.ELSE) {
         writer.writeChildren(children);
      } else {
         if (!checkConditionInSeperateThread) {
            writer.ifCondition(expr.getScriptCodeText());
               writer.writeChildren(children);
            IfNode next = getNextIfSibling();
            if (next!=null) {
               writer.elseCondition();
               next.generateScriptCodeForThisIfNode(writer);
            }
            writer.end(); // if
         } else {
            int id = getId();
            writer.globalVariable("thread_flag_"+id, "0");
            writer.defineThread("Thread_if_"+id);
            writer.writeChildren(children);
            writer.assign("thread_flag_"+id, "1");
            writer.end(); // thread
            writer.ifCondition(expr.getScriptCodeText());
               writer.globalVariable("thread_handler_"+id, "run Thread_if_"+id+"()"); // put to global
               writer.whileCondition("thread_flag_"+id+" == 0");
                  writer.ifNotCondition(expr.getScriptCodeText());
                     writer.killThread("thread_handler_"+id); // kill wait thread
                     writer.assign("thread_flag_"+id, "2");
                  writer.elseCondition();
                     writer.sync();
                  writer.end();
               writer.end();
            writer.elseCondition();
               writer.assign("thread_flag_"+id, "2");
            writer.end();
            IfNode next = getNextIfSibling();
            if (next!=null) {
               writer.ifCondition("thread_flag_"+id+" == 2");
                  next.generateScriptCodeForThisIfNode(writer);
               writer.end();
            }
         }
      }
      scriptEnd(writer);
   }

   public IfNode getNextIfSibling() {
      IfNode nextIfSibling = null;
      for (DefaultMutableTreeNode dmtn = getNextSibling(); dmtn!=null; dmtn = dmtn.getNextSibling()) {
         // only SuppressedNodes or CommentNodes are allowed in between, if it is another node then we are finished.
         if (dmtn instanceof IfNode) {
            nextIfSibling = (IfNode)dmtn;
            if (nextIfSibling.getType() == IfNode.Type.IF) {
               // if next is yet the if => we return null [end of script code for this ifNode]
               // we understand that the IF block was finished!!!
               nextIfSibling = null;
            }
            break;
         } else if (!(dmtn instanceof SuppressedNode) && !(dmtn instanceof CommentNode)) {
            break;
         }
      }
      return nextIfSibling;
   }

   /**
    * Searches for the next sibling of this IfNode, CommentNodes in between are skipped. An IfNode or a SuppressedNode
    * containing an IfNode is returned, unless that IfNode is IF, then the search fails.
    *
    * @return the next ELSE_IF/ELSE node or SuppressedNode containing one, otherwise null
    */
   public AbstractProgramNode getNextSiblingIncludingSuppressedIfNodes() {
      AbstractProgramNode result = null;
      DefaultMutableTreeNode dmtn = getNextSibling();
      while (dmtn!=null) {
         if (dmtn instanceof CommentNode) {
            dmtn = dmtn.getNextSibling();
            continue;
         }
         if (dmtn instanceof IfNode) {
            result = (AbstractProgramNode)dmtn;
            if (((IfNode)result).getType() == IfNode.Type.IF) {
               result = null;
            }
         } else if (dmtn instanceof SuppressedNode) {
            if (((SuppressedNode)dmtn).getSuppressedNode() instanceof IfNode) {
               IfNode candidate = (IfNode)((SuppressedNode)dmtn).getSuppressedNode();
               result = candidate.getType() == IfNode.Type.IF ? null : (AbstractProgramNode)dmtn;
            }
            break;
         }
         break;
      }
      return result;
   }

   @Override
   public Class<? extends CommandPanel<IfNode>> getCardClass() {
      switch (getType()) {
      case IF : return IfCard.class;
      case ELSE_IF : return ElseIfCard.class;
      case ELSE : return ElseCard.class;
      default : return null;
      }
   }

   /**
    * Find the master ifnode, which is the first node to start the if/elseif/else block!
    *
    * @return master node of if/elseif/else block
    */
   public IfNode getMasterIfNode() {
      // be sure, that if we have created the mother we are returning ourself
      if (ifType == Type.IF)
         return this;

      AbstractProgramNode workNode = (AbstractProgramNode)getPreviousSibling();
      IfNode mIfNode = null;
      while (workNode != null && mIfNode == null) {
         if (workNode instanceof IfNode) {
            mIfNode = (IfNode)workNode;
            if (mIfNode.ifType != Type.IF) { // this is no "IF" but a "ELSEIF" for example!
               mIfNode = null;
            }
         } else if (!(workNode instanceof SuppressedNode) && !(workNode instanceof CommentNode)) {
            // any other node ends the if/elseif/else block
            return null;
         }
         workNode = (AbstractProgramNode)(workNode).getPreviousSibling();
      }
      return mIfNode;
   }

   /**
    * @return whether the removed children container holds any nodes
    */
   public boolean hasRemovedChildrenContained() {
      if (removedChildrenContainer==null || removedChildrenContainer.isEmpty())
         return false;
      return true;
   }

   /**
    * @return the removedChildrenContainer
    */
   public List<AbstractProgramNode> getRemovedChildrenContainer() {
      if (removedChildrenContainer==null)
         return Collections.emptyList();
      return Collections.unmodifiableList(removedChildrenContainer);
   }

   /**
    * Forget about all removed children
    */
   public void clearRemovedChildrenContainer() {
      removedChildrenContainer = null;
   }

   /**
    * @param container the removedChildrenContainer to set
    */
   public void setRemovedSiblingsContainer(List<AbstractProgramNode> container) {
      removedChildrenContainer = container;
   }

   @Override
   protected void getInternalProgramEntities(Collection<Object> collection) {
      if (expr!=null)
         expr.getExpression().getProgramEntities(collection);
      super.getInternalProgramEntities(collection);
   }

   protected boolean doSubstituteReference(Object original, Object substitute) {
      return expr == null ? false : expr.getExpression().substituteReference(original, substitute);
   }

   @Override
   public boolean canPauseOnNode() {
      if (super.canPauseOnNode() && getType() != Type.ELSE)
         return true;
      return false;
   }

   @Override
   protected boolean canChildrenStartFromSelection() {
      if (super.canChildrenStartFromSelection() && !checkConditionInSeperateThread)
         return true;
      return false;
   }

   static final void setTypeImpl(IfNode node, Type ifType, /*this is not used at all!*/final org.aspectj.lang.JoinPoint point) {
      node.ifType = ifType;
   }

   static final void setCheckConditionInSeperateThreadImpl(IfNode node, boolean checkConditionInSeperateThread, /*this is not used at all!*/final org.aspectj.lang.JoinPoint point) {
      if (node.checkConditionInSeperateThread != checkConditionInSeperateThread) {
         node.checkConditionInSeperateThread = checkConditionInSeperateThread;
         node.textHasChanged();
      }
   }

   static final void setExpressionNoUndo_aroundBody4(IfNode node, ExpressionBranchNode expression, /*this is not used at all!*/final org.aspectj.lang.JoinPoint point) {
      node.setExpression(expression);
   }

   static final void setExpression_aroundBody6(IfNode node, ExpressionBranchNode expression, /*this is not used at all!*/final org.aspectj.lang.JoinPoint point) {
      if (!EqualsUtil.equals(node.getExpression(), expression)) {
         node.expr.setExpression(expression);
         node.textHasChanged();
      }
   }

   static final void setExpression_aroundBody8(IfNode node, ExpressionBranchNode expression, final org.aspectj.lang.JoinPoint point) {
      ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
      AroundClosure closure = new IfNode$AjcClosure7(new Object[] {node, expression, point});
      ProceedingJoinPoint entitiesPoint = closure.linkStackClosureAndJoinPoint(69648);
      try {
         aspect.aroundAnnotatedMethod(entitiesPoint);
      } finally {
         closure.unlink();
      }
   }
}
