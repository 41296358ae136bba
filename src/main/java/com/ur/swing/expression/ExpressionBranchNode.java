/*
 * A sequence of expression parts: the text of an expression as the editor shows it, and its
 * script code. Text positions count the characters that the parts show.
 */
package com.ur.swing.expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ExpressionBranchNode extends ExpressionNode implements Iterable<ExpressionNode> {

    private final List<ExpressionNode> children = new ArrayList<ExpressionNode>();

    public ExpressionBranchNode() {
    }

    /** An expression typed as text: one character part per character. */
    public ExpressionBranchNode(String text) {
        if (text != null) {
            for (char each : text.toCharArray()) {
                children.add(new ExpressionCharNode(each));
            }
        }
    }

    public void add(ExpressionNode node) {
        children.add(node);
    }

    /**
     * Inserts a part at a text position; a position inside a part of several characters puts the
     * new part after that one.
     */
    public void insertElementAt(ExpressionNode node, int textPosition) {
        children.add(indexAtTextPosition(textPosition), node);
    }

    /**
     * Removes the parts that show text between the two positions; a part of several characters
     * goes when any of its characters is in the range. Returns the text position where the
     * removed parts began.
     */
    public int removeRange(int startPosition, int endPosition) {
        int removedFrom = startPosition;
        boolean removed = false;
        int position = 0;
        Iterator<ExpressionNode> each = children.iterator();
        while (each.hasNext()) {
            int length = each.next().getLength();
            if (position < endPosition && position + length > startPosition) {
                each.remove();
                if (!removed) {
                    removedFrom = position;
                    removed = true;
                }
            }
            position += length;
        }
        return removedFrom;
    }

    private int indexAtTextPosition(int textPosition) {
        int position = 0;
        int index = 0;
        for (ExpressionNode each : children) {
            if (position >= textPosition) {
                return index;
            }
            position += each.getLength();
            index++;
        }
        return index;
    }

    /** Puts a part in the place of another one (the same object). */
    public void replaceNode(ExpressionNode original, ExpressionNode replacement) {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) == original) {
                children.set(i, replacement);
            }
        }
    }

    @Override
    public Iterator<ExpressionNode> iterator() {
        return children.iterator();
    }

    @Override
    public ExpressionBranchNode clone() {
        ExpressionBranchNode clone = new ExpressionBranchNode();
        for (ExpressionNode each : children) {
            clone.add(each.clone());
        }
        return clone;
    }

    @Override
    public void generateText(StringBuffer s) {
        for (ExpressionNode each : children) {
            each.generateText(s);
        }
    }

    @Override
    public String generateScriptCode() {
        StringBuilder s = new StringBuilder();
        for (ExpressionNode each : children) {
            s.append(each.generateScriptCode());
        }
        return s.toString();
    }

    @Override
    public int getLength() {
        int length = 0;
        for (ExpressionNode each : children) {
            length += each.getLength();
        }
        return length;
    }

    @Override
    public void getProgramEntities(Collection<Object> collection) {
        for (ExpressionNode each : children) {
            each.getProgramEntities(collection);
        }
    }

    @Override
    public boolean substituteReference(Object original, Object substitute) {
        boolean result = false;
        for (ExpressionNode each : children) {
            result |= each.substituteReference(original, substitute);
        }
        return result;
    }

    /** An empty expression, or one with an undefined part, is undefined. */
    @Override
    public boolean isUndefined() {
        if (children.isEmpty()) {
            return true;
        }
        for (ExpressionNode each : children) {
            if (each.isUndefined()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExpressionBranchNode && ((ExpressionBranchNode) o).children.equals(children);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }

    @Override
    public String toString() {
        return getText();
    }
}
