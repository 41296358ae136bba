/*
 * A program node whose expression the expression field edits.
 */
package com.ur.swing.expression.field;

import com.ur.swing.expression.ExpressionBranchNode;

public interface ExpressionNodeProperty {

    ExpressionBranchNode getExpression();

    void setExpression(ExpressionBranchNode expression);
}
