package gui.program.position;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public abstract class PositionNode extends AbstractProgramNode {
}

