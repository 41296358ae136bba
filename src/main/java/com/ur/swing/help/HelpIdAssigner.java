package com.ur.swing.help;

import javax.swing.JComponent;

/** Ties a component to the help page that explains it. */
public interface HelpIdAssigner {
    void assignHelpId(JComponent component, String helpId);
}
