package gui.program.until;

// The Until node: stops the move of its Waypoint or Direction parent when its condition (expression,
// distance, I/O, tool contact or reached waypoint) holds, and may then run its own child actions.
// Its setters are woven by hand like gui.program.AssignmentNode: the _aroundBody methods are the
// bodies that the UntilNode$AjcClosureN classes call.

import com.ur.view.program.CommandPanelProvider;
import com.ur.view.program.CommandPanel;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.Optional;

import gui.program.MotionDefiningNode;
import gui.program.until.types.NullUntilTypeNode;
import gui.tools.LanguagePack;

import java.util.Collection;

import javax.swing.tree.TreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("serial")
public class UntilNode extends AbstractProgramNode implements com.ur.polyscope.program.nodes.until.UntilNode, CommandPanelProvider {
    private static final int CLOSURE_FLAGS = 69648;

    private UntilTypeNode selectedTypeNode = new NullUntilTypeNode();

    public UntilNode() {
        super(new ProgramNodeTypeImpl(false, false));
        setNodeTypeName(LanguagePack.getCommandNamesResource().Until());
        selectedTypeNode.setParent(this);
    }

    public UntilTypeNode getSelectedTypeNode() {
        return selectedTypeNode;
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setSelectedTypeNode(UntilTypeNode typeNode) {
        JoinPoint joinPoint = Factory.makeJP(setSelectedTypeNodeJp, this, this, typeNode);
        AroundClosure closure = new UntilNode$AjcClosure3(new Object[] { this, typeNode, joinPoint });
        try {
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS));
        } finally {
            closure.unlink();
        }
    }

    static final void setSelectedTypeNode_aroundBody0(UntilNode node, UntilTypeNode typeNode, JoinPoint point) {
        node.selectedTypeNode = typeNode == null ? new NullUntilTypeNode() : typeNode;
        node.selectedTypeNode.setParent(node);
        node.textHasChanged();
    }

    static final void setSelectedTypeNode_aroundBody2(UntilNode node, UntilTypeNode typeNode, JoinPoint point) {
        AroundClosure closure = new UntilNode$AjcClosure1(new Object[] { node, typeNode, point });
        try {
            ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS));
        } finally {
            closure.unlink();
        }
    }

    @Override
    @ProgramNodeChange
    public void setProgramNodeType(ProgramNodeType programNodeType) {
        JoinPoint joinPoint = Factory.makeJP(setProgramNodeTypeJp, this, this, programNodeType);
        AroundClosure closure = new UntilNode$AjcClosure5(new Object[] { this, programNodeType, joinPoint });
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setProgramNodeType_aroundBody4(UntilNode node, ProgramNodeType programNodeType, JoinPoint point) {
        node.setSuperProgramNodeType(programNodeType);
    }

    private void setSuperProgramNodeType(ProgramNodeType programNodeType) {
        super.setProgramNodeType(programNodeType);
    }

    /** Whether the move that this node stops runs in Cartesian space (a linear or process move, or a direction). */
    @Override
    public boolean isCartesianMovement() {
        MotionDefiningNode motionDefiningNode = getNodeOfType(MotionDefiningNode.class);
        return motionDefiningNode == null || !motionDefiningNode.isJointMove();
    }

    /** Writes the actions (children) this node runs once its condition has stopped the move, then leaves the loop
     *  in which the move waits for its conditions. */
    @Override
    public void generateUntilActionsScript(ScriptWriter writer) {
        if (getNodeType().isChildrenAllowed()) {
            generateLabeledChildren(writer);
        }
        writer.writeScript("break");
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        return generateScriptCode(writer, null);
    }

    public ScriptWriter generateScriptCode(ScriptWriter writer, MoveThreadScriptParams moveThreadScriptParams) {
        scriptBegin(writer);
        writer.writeProgramLabel(this);
        writer.writeScript(selectedTypeNode.generateScriptCode(Optional.ofNullable(moveThreadScriptParams)));
        scriptEnd(writer);
        return writer;
    }

    @Override
    public boolean isUndefined() {
        return selectedTypeNode.isUndefined() || super.isUndefined();
    }

    /** Whether this node may take the condition the contribution offers, beside the other Until nodes of its parent. */
    public boolean canBeOfType(UntilNodeContribution contribution) {
        return canBeOfType(contribution.getUntilTypeNode(), (AbstractProgramNode) getParent(), this);
    }

    /** Whether an Until node with the condition may be added to the parent: a distance, tool contact or reached
     *  waypoint condition may stand only once among the Until nodes of one move. */
    public static boolean canBeOfType(UntilTypeNode typeNode, AbstractProgramNode parent) {
        return canBeOfType(typeNode, parent, null);
    }

    private static boolean canBeOfType(UntilTypeNode typeNode, AbstractProgramNode parent, UntilNode ignored) {
        UntilTypeNode.Type type = typeNode.getType();
        if (parent == null || type == UntilTypeNode.Type.EXPRESSION || type == UntilTypeNode.Type.IO) {
            return true;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            TreeNode sibling = parent.getChildAt(i);
            if (sibling != ignored && sibling instanceof UntilNode && ((UntilNode) sibling).getSelectedTypeNode().getType() == type) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> entities) {
        entities.add(selectedTypeNode);
    }

    @Override
    public UntilNode clone() {
        UntilNode copy = (UntilNode) super.clone();
        copy.selectedTypeNode = selectedTypeNode.clone();
        copy.selectedTypeNode.setParent(copy);
        return copy;
    }

    @Override
    public String toString() {
        return LanguagePack.getCommandNamesResource().Until();
    }

    private static final JoinPoint.StaticPart setSelectedTypeNodeJp;
    private static final JoinPoint.StaticPart setProgramNodeTypeJp;

    static {
        Factory factory = new Factory("UntilNode.java", UntilNode.class);
        setSelectedTypeNodeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSelectedTypeNode",
                "gui.program.until.UntilNode", "com.ur.polyscope.program.nodes.until.types.UntilTypeNode", "typeNode", "", "void"), 50);
        setProgramNodeTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setProgramNodeType",
                "gui.program.until.UntilNode", "com.ur.polyscope.program.nodes.ProgramNodeType", "programNodeType", "", "void"), 80);
    }

    public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
        return UntilCard.class;
    }
}
