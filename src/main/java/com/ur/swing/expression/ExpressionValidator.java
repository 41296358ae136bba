/*
 * Decides whether an expression's script text is valid (the implementations ask the controller).
 */
package com.ur.swing.expression;

public interface ExpressionValidator {

    boolean isValid(String expression);
}
