/*
 * The words of the robot script language that no user name may take.
 */
package com.ur.polyscope.logging.naming;

import javax.inject.Singleton;

@Singleton
public class ReservedNamesProvider {

    private static final String[] KEYWORDS = {
        "and", "break", "continue", "def", "elif", "else", "end", "enter_critical", "exit_critical", "False",
        "for", "global", "halt", "if", "join", "kill", "local", "not", "or", "pass", "return", "run", "sec",
        "thread", "True", "while", "xor"
    };

    public String[] getAllKeywords() {
        return KEYWORDS.clone();
    }
}
