package com.ur.polyscope.program.nodes;

// The node selected in the program tree.
import com.ur.polyscope.program.ProgramComponent;

public interface ProgramSelectionModel extends ProgramComponent {
    AbstractProgramNode getCurrentNode();

    void setSelected(AbstractProgramNode node);
}

