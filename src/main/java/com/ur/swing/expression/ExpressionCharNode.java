/*
 * One typed character of an expression. The editor's comparison signs are written to script in
 * their two-character form.
 */
package com.ur.swing.expression;

public class ExpressionCharNode extends ExpressionLeafNode {

    private final char character;

    public ExpressionCharNode(char character) {
        this.character = character;
    }

    public char getCharacter() {
        return character;
    }

    @Override
    public ExpressionCharNode clone() {
        return new ExpressionCharNode(character);
    }

    @Override
    public void generateText(StringBuffer s) {
        s.append(character);
    }

    @Override
    public String generateScriptCode() {
        // Only these four characters change in script code; any other character, including a plain
        // '<' or '=', is emitted as itself, so the shown text and the script differ only for these
        // four.
        switch (character) {
        case '\u225f':
            return "==";
        case '\u2260':
            return "!=";
        case '\u2264':
            return "<=";
        case '\u2265':
            return ">=";
        default:
            return String.valueOf(character);
        }
    }

    @Override
    public int getLength() {
        // Always one, matching the single character generateText appends.
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on the character alone, and hashCode is the char's int value, so equal
        // parts always hash alike.
        return o instanceof ExpressionCharNode && ((ExpressionCharNode) o).character == character;
    }

    @Override
    public int hashCode() {
        return character;
    }

    @Override
    public String toString() {
        return String.valueOf(character);
    }
}
