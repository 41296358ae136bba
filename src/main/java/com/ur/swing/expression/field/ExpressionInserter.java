/*
 * Inserts what the user picks in the expression editor (a variable, pin, waypoint, feature or
 * function) into the editor's expression.
 */
package com.ur.swing.expression.field;

public interface ExpressionInserter {

    void insertObjectOnSelect(ExpressionEditorJTextField expressionTextField, Object object);

    void insertObjectOnBind(ExpressionEditorJTextField expressionTextField, Object object);
}
