/*
 * The expression a program node holds (a condition, a value, a loop count): its tree, its text and
 * its script code.
 */
package com.ur.swing.expression;

public class Expression implements Cloneable {

    /**
     * Never null: it starts empty, which counts as undefined, and setExpression swaps a null for a
     * new empty node.
     */
    private ExpressionBranchNode expression = new ExpressionBranchNode();

    public Expression() {
    }

    public ExpressionBranchNode getExpression() {
        return expression;
    }

    public void setExpression(ExpressionBranchNode expression) {
        this.expression = expression == null ? new ExpressionBranchNode() : expression;
    }

    public String getText() {
        return expression.getText();
    }

    public String getScriptCodeText() {
        return expression.generateScriptCode();
    }

    public boolean isUndefined() {
        return expression.isUndefined();
    }

    @Override
    public Expression clone() {
        Expression clone = new Expression();
        // The copy gets a new branch holding a clone of each part, so adding or removing parts in
        // the copy leaves this list as it is.
        clone.setExpression(expression.clone());
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when both trees hold equal parts in the same order; hashCode uses the same tree,
        // so the two stay consistent.
        return o instanceof Expression && ((Expression) o).expression.equals(expression);
    }

    @Override
    public int hashCode() {
        return expression.hashCode();
    }

    @Override
    public String toString() {
        return getText();
    }
}
