/*
 * Exercises the expression tree. An ExpressionBranchNode holds text plus child nodes (tokens,
 * single characters or custom leaves). It is saved and read back through Serialization with three
 * registered conversion strategies, shown as text and written as script.
 * ExpressionEditorJTextField edits it, treating a token as one unit. Expressions also report
 * whether they are undefined and swap object references held by their leaves.
 */
package com.ur.swing.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.persistence.Serialization;
import com.ur.polyscope.persistence.SerializationFacade;
import com.ur.swing.expression.field.ExpressionEditorJTextField;

import gui.program.expression.persistence.ExpressionBranchNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionCharNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionTokenNodeConversionStrategy;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/** An expression typed as text becomes a tree, is saved and read back, and turns into script. */
public class ExpressionRoundTripTest {

    /**
     * The marshaller and the unmarshaller need the same strategies; this registers them on the
     * given instance and returns it for chaining.
     */
    private static Serialization withExpressionStrategies(Serialization serialization) {
        serialization.registerConversionStrategy(new ExpressionBranchNodeConversionStrategy());
        serialization.registerConversionStrategy(new ExpressionCharNodeConversionStrategy());
        serialization.registerConversionStrategy(new ExpressionTokenNodeConversionStrategy());
        return serialization;
    }

    @Test
    public void typedTextIsSavedReadBackAndWrittenAsScript() {
        ExpressionBranchNode typed = new ExpressionBranchNode("x\u225f1 and ");
        typed.add(new ExpressionTokenNode("sin"));
        typed.add(new ExpressionCharNode('('));
        typed.add(new ExpressionCharNode(')'));

        StringWriter xml = new StringWriter();
        withExpressionStrategies(SerializationFacade.createMarshaller()).toXML(typed, xml);
        ExpressionBranchNode read = (ExpressionBranchNode) withExpressionStrategies(
                SerializationFacade.createUnmarshaller()).fromXML(new StringReader(xml.toString()));

        // Equality after reading back shows that the text and all children survived.
        assertEquals(typed, read);
        assertEquals("x\u225f1 and sin()", read.getText());
        Expression expression = new Expression();
        expression.setExpression(read);
        assertEquals("x==1 and sin()", expression.getScriptCodeText());
    }

    @Test
    public void editingRemovesWholePartsAndInsertsAtTheCaret() {
        ExpressionEditorJTextField field = new ExpressionEditorJTextField();
        field.setExpression(new ExpressionBranchNode("a+b"));
        // Caret after "a"; the token goes in at the selection start, index 1.
        field.setCaretPosition(1);
        field.getExpression().insertElementAt(new ExpressionTokenNode("pi"), field.getSelectionStart());
        // The token is two characters long, so moving forward by 2 puts the caret after it, at 3.
        field.moveCaretForward(2);
        assertEquals("api+b", field.getText());

        // "*" goes in at caret 3, giving "api*+b".
        field.insertText("*");
        assertEquals("api*+b", field.getText());

        // The range 2 to 3 lies inside the "pi" token, so the whole token is removed and the caret
        // goes back to where the token started, 1.
        field.removeSelection(2, 3);
        assertEquals("a*+b", field.getText());
        assertEquals(1, field.getCaretPosition());
    }

    @Test
    public void anEmptyExpressionIsUndefinedAndReferencesAreSubstituted() {
        // A new Expression that was given nothing is undefined.
        assertTrue(new Expression().isUndefined());
        final Object original = new Object();
        final Object substitute = new Object();
        final Object[] referred = {original};
        ExpressionBranchNode expression = new ExpressionBranchNode("1+");
        // A leaf of length 1, shown and scripted as "v", whose reference lives in referred[0] so
        // the test can see it swapped.
        expression.add(new ExpressionLeafNode() {
            @Override
            public ExpressionNode clone() {
                return this;
            }

            @Override
            public void generateText(StringBuffer s) {
                s.append("v");
            }

            @Override
            public String generateScriptCode() {
                return "v";
            }

            @Override
            public int getLength() {
                return 1;
            }

            @Override
            public boolean substituteReference(Object from, Object to) {
                if (referred[0] != from) {
                    return false;
                }
                referred[0] = to;
                return true;
            }
        });
        assertFalse(expression.isUndefined());
        // True when a leaf swapped the reference. The second call finds the leaf already holding
        // the substitute and gives false.
        assertTrue(expression.substituteReference(original, substitute));
        assertFalse(expression.substituteReference(original, substitute));
        assertEquals(substitute, referred[0]);
    }
}
