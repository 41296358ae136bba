package com.ur.polyscope.program.nodes;

// A part that a node's command card shows, in order of priority.
import javax.swing.JComponent;

public interface ProgramNodeCardContribution {
    JComponent getContribution();

    int getPriority();
}

