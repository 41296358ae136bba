/*
 * Model for an until condition that ends a move when a script expression is true. It pairs an
 * ExpressionBranchNode with an UntilDeceleration. The script it generates is an if block that may
 * kill the move thread, then emits the deceleration's stop script and the parent's until actions.
 * A shared deceleration is bound to the parent node, so setParent rebuilds it whenever the parent
 * changes.
 */
package gui.program.until.types;

import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.util.Optional;

import gui.program.MotionDefiningNode;
import gui.program.until.UntilNode;
import gui.program.until.deceleration.UntilDeceleration;
import gui.program.until.deceleration.UntilDecelerationShared;

public class UntilExpressionNode implements UntilTypeNode {

    private final ExpressionBranchNode expressionBranchNode;
    /**
     * Stays null until setParent is called. generateScriptCode and isUndefined both read the
     * parent, so setParent must come first.
     */
    private UntilNode parent = null;
    private UntilDeceleration deceleration;

    public UntilExpressionNode() {
        // The shared deceleration starts with no parent. setParent replaces it with one bound to
        // the real parent.
        this(new ExpressionBranchNode(), new UntilDecelerationShared(null));
    }

    public UntilExpressionNode(ExpressionBranchNode expressionBranchNode, UntilDeceleration deceleration) {
        this.expressionBranchNode = expressionBranchNode;
        this.deceleration = deceleration;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String generateScriptCode(Optional<MoveThreadScriptParams> moveThreadScriptParams) {
        final ScriptWriter writer = new ScriptWriter();
        writer.ifCondition(expressionBranchNode.generateScriptCode());
        // The move thread is killed only when thread parameters are given. The stop script and the
        // until actions are emitted inside the if block either way.
        if (moveThreadScriptParams.isPresent()) {
            writer.killThread(moveThreadScriptParams.get().threadHandle);
        }
        deceleration.generateStopScript(writer, parent);
        parent.generateUntilActionsScript(writer);
        writer.end();
        return writer.generateScript();
    }

    public UntilDeceleration getUntilDeceleration() {
        return deceleration;
    }

    public ExpressionBranchNode getExpression() {
        return expressionBranchNode;
    }

    @Override
    public boolean isUndefined() {
        // With a shared deceleration, the condition also counts as undefined when the enclosing
        // motion node uses OptiMove. With a custom deceleration, only the expression decides.
        if (deceleration.getType() == UntilDeceleration.Type.SHARED) {
            return isUsingOptiMove() || expressionBranchNode.isUndefined();
        } else {
            return expressionBranchNode.isUndefined();
        }
    }

    private boolean isUsingOptiMove() {
        @SuppressWarnings("unchecked")
        MotionDefiningNode motionNode = getParent().getNodeOfType(MotionDefiningNode.class);
        // With no enclosing MotionDefiningNode, OptiMove is treated as not in use.
        if (motionNode == null) {
            return false;
        }
        return motionNode.isUsingOptiMove();
    }

    @Override
    public UntilNode getParent() {
        return parent;
    }

    @Override
    public void setParent(com.ur.polyscope.program.nodes.until.UntilNode parent) {
        this.parent = (UntilNode) parent;
        // Only a shared deceleration is rebuilt for the new parent. A custom deceleration keeps
        // its own values.
        if (deceleration instanceof UntilDecelerationShared) {
            deceleration = new UntilDecelerationShared(this.parent);
        }
    }

    @Override
    public UntilExpressionNode clone() {
        return new UntilExpressionNode(expressionBranchNode.clone(), deceleration);
    }

    @Override
    public UntilTypeNode.Type getType() {
        return UntilTypeNode.Type.EXPRESSION;
    }

    @Override
    public String toString() {
        return new StringBuilder(
            "{UntilNode: {type: \"Expression\", expression: ").
            append(expressionBranchNode.toString()).
            append(", deceleration: ").
            append(deceleration.toString()).
            append("}}").
            toString();
    }

    public double getDeceleration() {
        throw new RuntimeException("We shouldn't use this method");
    }

    @Override
    public void setDeceleration(double langulareDeceleration) {
    }
}
