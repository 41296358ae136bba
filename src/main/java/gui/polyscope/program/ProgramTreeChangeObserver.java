/*
 * Observer of program tree changes. Each event carries whether a node was inserted or removed, the
 * node itself and its parent node.
 */
package gui.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface ProgramTreeChangeObserver {
    void handleProgramTreeEvent(ProgramTreeEvent event);

    enum Type {
        NODE_INSERTED,
        NODE_REMOVED
    }
    /**
     * Immutable event value: all three fields are final and set only by the constructor.
     */
    class ProgramTreeEvent {
        public final Type type;
        public final AbstractProgramNode node;
        public final AbstractProgramNode parent;

        public ProgramTreeEvent(Type type, AbstractProgramNode node, AbstractProgramNode parent) {
            this.type = type;
            this.node = node;
            this.parent = parent;
        }
    }
}
