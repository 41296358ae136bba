/*
 * Checks that ExpressionField works with an ExpressionNodeProperty. setNodeWithExpression loads
 * the node's expression into the field. commit passes the new expression's script to the validator
 * and, only if it passes, stores it in the node and the field and fires the action listeners. The
 * second test shows that cut and paste in the editor change the expression tree, not just the
 * text.
 */
package com.ur.swing.expression.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.swing.expression.ExpressionBranchNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A card's expression field: an edited expression is validated, then given to the node and the card. */
public class ExpressionFieldTest {

    @Test
    public void onlyAValidExpressionReachesTheNodeAndTheCard() {
        // An array so the anonymous property can replace the held expression.
        final ExpressionBranchNode[] held = {new ExpressionBranchNode("a")};
        ExpressionNodeProperty node = new ExpressionNodeProperty() {
            @Override
            public ExpressionBranchNode getExpression() {
                return held[0];
            }

            @Override
            public void setExpression(ExpressionBranchNode expression) {
                held[0] = expression;
            }
        };
        ExpressionField field = new ExpressionField(null);
        // The validator sees script text; anything ending in "+" is refused.
        field.setExpressionValidator(script -> !script.endsWith("+"));
        final List<String> told = new ArrayList<String>();
        field.addActionListener(e -> told.add(field.getText()));
        field.setNodeWithExpression(node);
        assertEquals("a", field.getText());

        // A refused commit leaves the node unchanged and fires no event.
        assertFalse(field.commit(new ExpressionBranchNode("a+")));
        assertEquals("a", held[0].getText());
        assertTrue(told.isEmpty());

        // An accepted commit updates the node and the field and fires exactly one event.
        assertTrue(field.commit(new ExpressionBranchNode("a+1")));
        assertEquals("a+1", held[0].getText());
        assertEquals("a+1", field.getExpression().getText());
        assertEquals(1, told.size());
    }

    @Test
    public void textCutAndPastedInTheEditorChangesTheExpression() {
        ExpressionEditorJTextField editor = new ExpressionEditorJTextField();
        editor.setExpression(new ExpressionBranchNode("a+1"));
        // The selection covers "+1"; cutting leaves "a", and pasting puts "+1" back after it.
        editor.select(1, 3);
        editor.cut();
        assertEquals("a", editor.getExpression().getText());
        editor.paste();
        assertEquals("a+1", editor.getExpression().getText());
    }
}
