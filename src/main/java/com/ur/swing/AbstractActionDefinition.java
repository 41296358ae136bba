package com.ur.swing;

import javax.swing.AbstractAction;

/** The base of the program's actions: a Swing action that is an action definition. */
public abstract class AbstractActionDefinition extends AbstractAction implements ActionDefinition {
}
