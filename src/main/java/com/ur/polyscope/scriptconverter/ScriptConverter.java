package com.ur.polyscope.scriptconverter;

/**
 * Turns names and texts of the program into URScript code.
 */
public final class ScriptConverter {

    private ScriptConverter() {
    }

    /**
     * @param text a name or text
     * @param quoted true for a string literal, false for an identifier in which every character
     *               other than a letter, digit or underscore becomes an underscore
     */
    public static String toScriptCode(String text, boolean quoted) {
        if (text == null) {
            return quoted ? "\"\"" : "";
        }
        if (quoted) {
            return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        StringBuilder result = new StringBuilder(text.length());
        for (char each : text.toCharArray()) {
            boolean legal = (each >= 'a' && each <= 'z') || (each >= 'A' && each <= 'Z') || (each >= '0' && each <= '9') || each == '_';
            result.append(legal ? each : '_');
        }
        return result.toString();
    }
}
