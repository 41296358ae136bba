/*
 * A part of an expression tree: it shows as text (getLength characters of it) and turns into
 * script code. Leaves are characters, tokens and references (variables, pins, waypoints,
 * features); a branch holds a sequence of parts.
 */
package com.ur.swing.expression;

import java.util.Collection;

public abstract class ExpressionNode implements Cloneable {

    @Override
    public abstract ExpressionNode clone();

    public abstract void generateText(StringBuffer s);

    public abstract String generateScriptCode();

    public abstract int getLength();

    /** Adds the program entities (variables, pins, waypoints, ...) the part refers to. */
    public void getProgramEntities(Collection<Object> collection) {
    }

    /** Replaces a referred entity; true when this part referred to it. */
    public boolean substituteReference(Object original, Object substitute) {
        return false;
    }

    /** True when the part refers to something that no longer exists. */
    public boolean isUndefined() {
        return false;
    }

    public String getText() {
        StringBuffer s = new StringBuffer();
        generateText(s);
        return s.toString();
    }
}
