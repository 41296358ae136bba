/*
 * Callback through which UntilExpressionPresenter passes an expression condition's expression and
 * deceleration to a display.
 */
package gui.program.until.types;

import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.until.deceleration.UntilDeceleration;

public interface UntilExpressionView {
    void updateView
            (ExpressionBranchNode expressionBranchNode,
             UntilDeceleration deceleration);
}
