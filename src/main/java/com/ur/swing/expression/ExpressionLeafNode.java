/*
 * A part of an expression with no parts of its own.
 */
package com.ur.swing.expression;

public abstract class ExpressionLeafNode extends ExpressionNode {

    public ExpressionLeafNode() {
    }
}
