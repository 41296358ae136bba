/*
 * The text field of the expression editor. Its text is that of an expression tree: a typed
 * character becomes a character part, backspace and delete remove whole parts, and inserted
 * variables, pins or tokens stay single parts.
 */
package com.ur.swing.expression.field;

import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.ExpressionCharNode;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

@SuppressWarnings("serial")
public class ExpressionEditorJTextField extends JTextField {

    private ExpressionBranchNode expression = new ExpressionBranchNode();

    public ExpressionEditorJTextField() {
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (c != KeyEvent.CHAR_UNDEFINED && c >= ' ' && c != 127) {
                    insertText(String.valueOf(c));
                }
                e.consume();
            }

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
                    erase(-1);
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    erase(1);
                    e.consume();
                }
            }
        });
    }

    public ExpressionBranchNode getExpression() {
        return expression;
    }

    public void setExpression(ExpressionBranchNode expression) {
        this.expression = expression == null ? new ExpressionBranchNode() : expression.clone();
        updateInputTextField();
        setCaretPosition(getText().length());
    }

    /** Removes the parts shown between the two positions and puts the caret at the start. */
    public void removeSelection(int start, int end) {
        if (start == end) {
            return;
        }
        int removedFrom = expression.removeRange(Math.min(start, end), Math.max(start, end));
        updateInputTextField();
        setCaretPosition(Math.min(removedFrom, getText().length()));
    }

    /** Inserts plain text, one character part each, at the caret (replacing any selection). */
    public void insertText(String text) {
        removeSelection(getSelectionStart(), getSelectionEnd());
        int position = getSelectionStart();
        for (char each : text.toCharArray()) {
            expression.insertElementAt(new ExpressionCharNode(each), position++);
        }
        updateInputTextField();
        setCaretPosition(Math.min(position, getText().length()));
    }

    /** Pasted text comes here, and becomes character parts as typed text does. */
    @Override
    public void replaceSelection(String content) {
        insertText(content);
    }

    @Override
    public void cut() {
        copy();
        removeSelection(getSelectionStart(), getSelectionEnd());
    }

    public void moveCaretForward(int characters) {
        updateInputTextField();
        setCaretPosition(Math.min(getCaretPosition() + characters, getText().length()));
    }

    public String generateText() {
        return expression.getText();
    }

    /** Shows the expression's text again, keeping the caret where it was. */
    public void updateInputTextField() {
        int caret = getCaretPosition();
        String text = generateText();
        if (!text.equals(getText())) {
            setText(text);
        }
        setCaretPosition(Math.min(caret, text.length()));
    }

    private void erase(int direction) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start == end) {
            start = direction < 0 ? Math.max(0, start - 1) : start;
            end = direction < 0 ? end : Math.min(getText().length(), end + 1);
        }
        removeSelection(start, end);
    }
}
