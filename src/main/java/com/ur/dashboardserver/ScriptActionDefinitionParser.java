/*
 * Matches dashboard command lines against a definition such as "load installation <arg>": words
 * match whole words in any letter case, <arg> matches one word and <rest> the rest of the line;
 * the parts that <arg> and <rest> matched are the arguments, numbered from 0.
 */
package com.ur.dashboardserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptActionDefinitionParser {

    private final Pattern pattern;

    public ScriptActionDefinitionParser(String definition) {
        StringBuilder regex = new StringBuilder();
        for (String word : definition.trim().split("\\s+")) {
            regex.append(regex.length() == 0 ? "" : "\\s+");
            if (word.equals("<arg>")) {
                regex.append("(\\S+)");
            } else if (word.equals("<rest>")) {
                regex.append("(.+)");
            } else {
                regex.append(Pattern.quote(word));
            }
        }
        pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    public boolean isMatch(String input) {
        return input != null && pattern.matcher(input.trim()).matches();
    }

    /** The text that the index-th argument matched, or null when the line does not match. */
    public String getArgument(int index, String input) {
        Matcher matcher = pattern.matcher(input.trim());
        return matcher.matches() ? matcher.group(index + 1) : null;
    }
}
