package com.ur.polyscope.program.nodes;

// A program node as seen by a contribution or a log: GenericProgramNode names any node.
public interface ProgramNode {
    class GenericProgramNode {
        private final AbstractProgramNode node;

        public GenericProgramNode(AbstractProgramNode node) {
            this.node = node;
        }

        public String getName() {
            return node.getClass().getSimpleName();
        }

        @Override
        public String toString() {
            return getName();
        }
    }
}

