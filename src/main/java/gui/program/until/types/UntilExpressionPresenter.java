/*
 * Connects an UntilExpressionView to an UntilNode. updateView casts the selected type node to
 * UntilExpressionNode and passes its expression and deceleration to the view. updateModel installs
 * a new UntilExpressionNode built from edited values. setView and setModel must both be called
 * first.
 */
package gui.program.until.types;

import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.until.UntilNode;
import gui.program.until.deceleration.UntilDeceleration;

public class UntilExpressionPresenter {

    private UntilExpressionView view;
    private UntilNode node;

    public void setView(UntilExpressionView view) {
        this.view = view;
    }

    public void setModel(UntilNode node) {
        this.node = node;
    }

    public void updateView() {
        UntilExpressionNode selectedTypeNode = (UntilExpressionNode) node.getSelectedTypeNode();
        view.updateView(selectedTypeNode.getExpression(), selectedTypeNode.getUntilDeceleration());
    }

    public void updateModel(ExpressionBranchNode expression, UntilDeceleration deceleration) {
        node.setSelectedTypeNode(new UntilExpressionNode(expression, deceleration));
    }

}
