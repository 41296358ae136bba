/*
 * What the expression editor offers to insert: inputs, outputs, variables, poses and functions,
 * as lists and as selection boxes bound to the editor's text field.
 */
package com.ur.swing.expression.field;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public interface ExpressionContentProvider {

    boolean longIONames();

    JComboBox poseSelection(ExpressionEditorJTextField textField, boolean isDoubleWidth);

    JComboBox functionSelection(ExpressionEditorJTextField textField, boolean isDoubleWidth);

    JComboBox inputSelection(ExpressionEditorJTextField textField, boolean isDoubleWidth);

    JComboBox outputSelection(ExpressionEditorJTextField textField, boolean isDoubleWidth);

    JComboBox variableSelection(ExpressionEditorJTextField textField, boolean isDoubleWidth);

    DefaultComboBoxModel getInputs();

    DefaultComboBoxModel getOutputs();

    DefaultComboBoxModel getVariables();

    DefaultComboBoxModel getPoses();

    DefaultComboBoxModel getFunctions();
}
