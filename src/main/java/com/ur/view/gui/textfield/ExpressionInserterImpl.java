/*
 * Turns an object the user picks in the expression editor into expression nodes inserted at the
 * caret of an ExpressionEditorJTextField. insertObjectOnSelect and insertObjectOnBind dispatch on
 * the object's runtime type to one insert method each. Nearly every insert method follows the same
 * three steps: drop the current selection, insert a node at the selection start, then advance the
 * caret past it. Function signatures arrive as text such as "name(a,b)". They are split into token
 * nodes, and the parentheses and separators are added as plain text. The ProgramReferenceService
 * resolves geometric features and pins into program references or variables.
 */
package com.ur.view.gui.textfield;

import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.expression.ExpressionCharNode;
import com.ur.swing.expression.ExpressionTokenNode;
import com.ur.swing.expression.ExpressionValidator;
import com.ur.swing.expression.field.ExpressionEditorJTextField;
import com.ur.swing.expression.field.ExpressionInserter;
import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;
import com.ur.view.domain.program.expression.ExpressionIONode;
import com.ur.view.domain.program.expression.ExpressionVariableNode;
import com.ur.view.domain.program.expression.ExpressionWaypointNode;
import com.ur.view.variables.core.Variable;

import gui.controllerinterface.DefaultExpressionValidatorImpl;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.tools.ExpressionFunctionComboBoxContent;

import javax.inject.Inject;

/**
 * Implementation of the {@link ExpressionInserter} interface
 */
public class ExpressionInserterImpl implements ExpressionInserter {
    /**
     * Used to turn geometric features and pins into the variables and references the inserted
     * nodes wrap.
     */
    private final ProgramReferenceService programReferenceService;
    private final ExpressionValidator expressionValidator;

    @Inject
    public ExpressionInserterImpl(ProgramReferenceService programReferenceService) {
        this.programReferenceService = programReferenceService;
        // The validator is built here rather than injected, so every instance checks input with
        // DefaultExpressionValidatorImpl.
        this.expressionValidator = new DefaultExpressionValidatorImpl();
    }

    /**
     * Delegates directly to the validator; it does not touch any text field.
     */
    public boolean isValid(String input){
        return expressionValidator.isValid(input);
    }


    /**
     * On select, a GeomFeature becomes a variable node, not a feature reference. Pins and
     * waypoints are not handled here. Objects of any unmatched type are ignored without a change
     * to the field. A UrCapHeading is handled like a function string, using its title.
     */
    @Override
    public void insertObjectOnSelect(ExpressionEditorJTextField expressionTextField, Object object) {
        if (object instanceof GeomFeature) {
            insertVariableGeomFeature(expressionTextField, (GeomFeature) object);
        } else if (object instanceof Variable) {
            insertVariable(expressionTextField, (Variable) object);
        }else if (object instanceof ExpressionFunctionComboBoxContent.UrCapHeading) {
            insertFunction(expressionTextField, ((ExpressionFunctionComboBoxContent.UrCapHeading) object).getTitle());
        } else if(object instanceof String){
            insertFunction(expressionTextField,(String) object);
        }
    }

    /**
     * Pins and waypoints can be inserted only through this path. A GeomFeature becomes an
     * ExpressionGeomFeatureNode here, unlike the variable node used on select. Objects of any
     * other type are ignored.
     */
    @Override
    public void insertObjectOnBind(ExpressionEditorJTextField expressionTextField, Object object) {
        if (object instanceof Pin) {
            insertIONode(expressionTextField, (Pin<?>) object);
        } else if (object instanceof WaypointNode) {
            insertWaypoint(expressionTextField, (WaypointNode) object);
        } else if (object instanceof GeomFeature) {
            insertGeomFeature(expressionTextField, (GeomFeature) object);
        } else if (object instanceof Variable) {
            insertVariable(expressionTextField, (Variable) object);
        } else if (object instanceof ExpressionFunctionComboBoxContent.UrCapHeading) {
            insertFunction(expressionTextField, ((ExpressionFunctionComboBoxContent.UrCapHeading) object).getTitle());
        } else if(object instanceof String){
            insertFunction(expressionTextField,(String) object);
        }
    }

    /**
     * Inserts a geomFeature as a variable.
     *
     * @param expressionTextField pinLabel text field.
     * @param geomFeature         geomFeature to insert
     */
    void insertVariableGeomFeature(ExpressionEditorJTextField expressionTextField, GeomFeature geomFeature) {
        // Removing the selection first makes the selection start the insertion point, so the new
        // node replaces any selected text.
        expressionTextField.removeSelection(expressionTextField.getSelectionStart(), expressionTextField.getSelectionEnd());

        Variable variable = programReferenceService.getGeomFeatureVariable(geomFeature);

        ExpressionVariableNode variableNode = new ExpressionVariableNode(variable);
        expressionTextField.getExpression().insertElementAt(variableNode, expressionTextField.getSelectionStart());
        // Advancing by the node's own length leaves the caret just after the inserted variable.
        expressionTextField.moveCaretForward(variableNode.getLength());
    }

    /**
     * Inserts a program variable.
     *
     * @param expressionTextField pinLabel text field.
     * @param variable            program variable to add.
     */
    void insertVariable(ExpressionEditorJTextField expressionTextField, Variable variable) {
        // The caret advance uses the length of the variable's toString, read before the field is
        // changed.
        String name = variable.toString();
        expressionTextField.removeSelection(expressionTextField.getSelectionStart(), expressionTextField.getSelectionEnd());
        expressionTextField.getExpression().insertElementAt(new ExpressionVariableNode(variable), expressionTextField.getSelectionStart());
        expressionTextField.moveCaretForward(name.length());
    }

    /**
     * Inserts an input-output pin.
     *
     * @param expressionTextField pinLabel text field.
     * @param pin                 ioPin to insert.
     */
    void insertIONode(ExpressionEditorJTextField expressionTextField, Pin<?> pin) {
        expressionTextField.removeSelection(expressionTextField.getSelectionStart(), expressionTextField.getSelectionEnd());
        ExpressionIONode node = new ExpressionIONode(programReferenceService.getPinReference(pin));
        expressionTextField.getExpression().insertElementAt(node, expressionTextField.getSelectionStart());
        expressionTextField.moveCaretForward(node.getLength());
    }

    /**
     * Inserts a waypoint.
     *
     * @param expressionTextField pinLabel text field.
     * @param waypointNode        waypoint to insert.
     */
    void insertWaypoint(ExpressionEditorJTextField expressionTextField, WaypointNode waypointNode) {
        // The caret advance uses the waypoint name's length rather than the node's length.
        String waypointName = waypointNode.getName();
        expressionTextField.removeSelection(expressionTextField.getSelectionStart(), expressionTextField.getSelectionEnd());
        expressionTextField.getExpression().insertElementAt(new ExpressionWaypointNode(waypointNode), expressionTextField.getSelectionStart());
        expressionTextField.moveCaretForward(waypointName.length());
    }

    /**
     * Inserts a geom feature.
     *
     * @param expressionTextField pinLabel text field.
     * @param geomFeature         geomFeature to add.
     */
    void insertGeomFeature(ExpressionEditorJTextField expressionTextField, GeomFeature geomFeature) {
        expressionTextField.removeSelection(expressionTextField.getSelectionStart(), expressionTextField.getSelectionEnd());
        // The feature reference is set before insertion, so getLength below is read from a fully
        // set-up node.
        ExpressionGeomFeatureNode node = new ExpressionGeomFeatureNode();
        node.initialSetFeatureReference(programReferenceService.getGeomFeatureReference(geomFeature));
        expressionTextField.getExpression().insertElementAt(node, expressionTextField.getSelectionStart());
        expressionTextField.moveCaretForward(node.getLength());
    }

    /**
     * Inserts a function in the format 'function_nam(param_1,param_2)' in the text field.
     *
     * @param expressionTextField pinLabel text field.
     * @param function            to insert.
     */
    void insertFunction(ExpressionEditorJTextField expressionTextField, String function) {
        // The text must contain '(' and ')', or indexOf returns -1 and substring throws. Example:
        // "f(a, b)" inserts token "f", then "(", token "a", ", ", token "b", then ")". For "f()",
        // the split yields one blank part, so only "f()" appears.
        insertToken(expressionTextField, function.substring(0, function.indexOf('(')));
        // Parentheses and separators go in as raw text rather than as nodes.
        expressionTextField.insertText("(");
        boolean separatorAdded = false;
        for (String part : function.substring(function.indexOf('(') + 1, function.indexOf(')')).split(",")) {
            if (separatorAdded) {
                expressionTextField.insertText(", ");
            }
            // Blank parts are skipped, and the separator flag is set only once a real argument has
            // been inserted.
            if (!StringUtils.isNullOrOnlyWhitespace(part)) {
                insertToken(expressionTextField, part.trim());
                separatorAdded = true;  // we have stuff in the token node, so we need a separator
            }
        }
        expressionTextField.insertText(")");
    }

    /**
     * Inserts a token into the text field at current caret position, removes any selected text as well.
     *
     * @param expressionTextField pinLabel text field.
     * @param token               to insert
     */
    public void insertToken(ExpressionEditorJTextField expressionTextField, String token) {
        expressionTextField.removeSelection(expressionTextField.getSelectionStart(), expressionTextField.getSelectionEnd());
        expressionTextField.getExpression().insertElementAt(new ExpressionTokenNode(token), expressionTextField.getSelectionStart());
        // The caret moves by the token's character count so the next insert lands after it.
        expressionTextField.moveCaretForward(token.length());
    }

    /**
     * Inserts a char into the text at current caret position, removes any selected text as well.
     *
     * @param expressionTextField pinLabel text field.
     * @param c                   character to insert
     */
    public void insertSpecialChar(ExpressionEditorJTextField expressionTextField, char c) {
        // Unlike the other insert methods, this one does not move the caret. It rebuilds the whole
        // displayed text instead.
        expressionTextField.removeSelection(expressionTextField.getSelectionStart(), expressionTextField.getSelectionEnd());
        expressionTextField.getExpression().insertElementAt(new ExpressionCharNode(c), expressionTextField.getSelectionStart());
        expressionTextField.getSelectionStart();
        // The visible text is regenerated from the expression nodes so it shows the newly inserted
        // char node.
        expressionTextField.setText(expressionTextField.generateText());
    }

}
