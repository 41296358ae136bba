/*
 * A word of an expression inserted as a whole (a function name or an argument), edited as one piece.
 */
package com.ur.swing.expression;

public class ExpressionTokenNode extends ExpressionLeafNode {

    private final String token;

    public ExpressionTokenNode(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public ExpressionTokenNode clone() {
        return new ExpressionTokenNode(token);
    }

    @Override
    public void generateText(StringBuffer s) {
        s.append(token);
    }

    @Override
    public String generateScriptCode() {
        // Script code is the token unchanged; unlike a character part, nothing is translated.
        return token;
    }

    @Override
    public int getLength() {
        // The token counts as this many text positions although it is a single part, matching what
        // generateText appends.
        return token.length();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by the token's string content, and hashCode comes from that same string, so
        // the two stay consistent.
        return o instanceof ExpressionTokenNode && ((ExpressionTokenNode) o).token.equals(token);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    @Override
    public String toString() {
        return token;
    }
}
