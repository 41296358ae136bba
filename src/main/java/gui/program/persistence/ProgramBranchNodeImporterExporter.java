/*
 * Writes a program node's children under one "children" element and reads them back, chained to a
 * next importer/exporter. Each child is converted and appended in stored order. While reading, it
 * also tracks whether any assignment child has a variable with an expression. When a MainProgram
 * finishes reading its children without one, variable initialization is turned off for that
 * program.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.AssignmentNode;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;

/**
 * Reads and writes the children of a program branch node.
 */
public class ProgramBranchNodeImporterExporter extends ChainingImporterExporterImpl<AbstractProgramNode> {
    private static final String CHILDREN_NODE = "children";
    /**
     * Instance state shared across calls: it starts true, is reset to true when a
     * ProgramRootNode's children are read, and is set false by readChild on an assignment whose
     * variable has an expression.
     */
    private boolean noInit = true;
    public ProgramBranchNodeImporterExporter(ChainingImporterExporter<? super AbstractProgramNode> next) {
        super(next);
    }

    @Override
    public void writeToChildNodes(AbstractProgramNode node, PersistWriter writer) {
        // Nodes with no children, or whose type forbids them, write no children element at all.
        if (node.getNodeType().isChildrenAllowed() && node.getChildCount() > 0) {
            writer.startNode(CHILDREN_NODE);
            for (int i = 0; i < node.getChildCount(); i++) {
                writer.writeNodeWithValue(node.getChildAt(i));
            }
            writer.endNode();
        }
    }

    @Override
    public boolean tryReadFromChildNode(AbstractProgramNode node, PersistReader reader) {
        if (node.getNodeType().isChildrenAllowed() && EqualsUtil.equals(CHILDREN_NODE, reader.getNodeName())) {
            if (node instanceof ProgramRootNode) {
                noInit = true;
            }
            // Each stored child is entered, converted and appended; the reader then steps back up
            // so the loop can see the next sibling.
            while (reader.hasMoreNodes()) {
                reader.moveToChildNode();
                readChild(node, reader);
                reader.moveToParentNode();
            }
            // Disable variable initialization when no assignment read so far had an expression
            if(node instanceof MainProgram) {
                if(noInit) {
                    MainProgram mainProgram = (MainProgram) node;
                    mainProgram.setInitVarsEnabled(false);
                }
            }
            return true;
        }
        return false;
    }

    protected void readChild(AbstractProgramNode node, PersistReader reader) {
        if (node == null || reader == null)
            return;

        // The child is converted with the parent passed in and is added last, after the assignment
        // check, so children keep the order they were stored in.
        AbstractProgramNode programNode = reader.convertContainedValue(node, AbstractProgramNode.class);
        if (programNode instanceof AssignmentNode) {
            AssignmentNode assignmentNode = (AssignmentNode) programNode;
            if(assignmentNode.getVariable().hasExpression()) {
                noInit = false;
            }
        }
        node.add(programNode);
    }
}
