/*
 * Fetches the breakpoint model of the program currently shown by delegating to the injected
 * ProgramPanel.
 */
package com.ur.view.program.linenumbers;

import gui.polyscope.program.ProgramPanel;

import javax.inject.Inject;

/**
 * Help class for getting the current BreakPointModel from the program panel.
 */
public class CurrentBreakPointModelProvider {
    ProgramPanel programPanel;

    @Inject
    CurrentBreakPointModelProvider(final ProgramPanel programPanel) {
        this.programPanel = programPanel;
    }

    /**
     * The panel is asked on every call, so nothing is cached here.
     */
    public BreakPointModel getCurrentBreakPointModel() {
        return programPanel.getCurrentBreakPointModel();
    }
}
