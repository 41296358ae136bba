/*
 * Saves and restores the child-lock state of program nodes as a nested "state" element. Only state
 * that differs from the default is written, and only for nodes that are neither MainProgram nor
 * ProgramRootNode. On read, that element is consumed and the lock flag is applied if present.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.LockChildState;

import gui.program.MainProgram;
import gui.program.ProgramRootNode;

public class ProgramNodeStateImporterExporter extends ChainingImporterExporterImpl<AbstractProgramNode> {
    private static final String STATE = "state";
    private static final String IS_CHILDREN_LOCKED = "isChildrenLocked";    
    /**
     * A fresh LockChildState is the baseline: a node state equal to it produces no output at all.
     */
    private final LockChildState defaultState = new LockChildState();
    
    public ProgramNodeStateImporterExporter(final ChainingImporterExporter<? super AbstractProgramNode> next) {
        super(next);
    }
    
    @Override
    public void writeToChildNodes(final AbstractProgramNode node, final PersistWriter writer) {
        if(isStateSupported(node) && !defaultState.equals(node.getState())) {
            writer.startNode(STATE);
            addAttributeIfNotDefault(IS_CHILDREN_LOCKED, node.getState().isChildrenLocked(), defaultState.isChildrenLocked(), writer);
            writer.endNode();
        }
    }
    
    /**
     * Omits the attribute when it equals the default, so on read its absence leaves the node's
     * flag unchanged.
     */
    private void addAttributeIfNotDefault(final String attributeName, final boolean isActuallyValue, final boolean defaultValue, final PersistWriter writer) {
        if(isActuallyValue != defaultValue) {
            writer.addAttribute(attributeName, isActuallyValue);
        }
    }
    
    private boolean isStateSupported(final AbstractProgramNode node) {
        return !(node instanceof MainProgram) && !(node instanceof ProgramRootNode);
    }
    
    
    @Override
    public boolean tryReadFromChildNode(final AbstractProgramNode node, final PersistReader reader) {
        if(isStateSupported(node)) {
            final String nodeName = reader.getNodeName();
            if (EqualsUtil.equals(STATE, nodeName)) {
                if (reader.hasOneOfAttributes(IS_CHILDREN_LOCKED)) {
                    node.getState().setChildrenLocked(reader.getBooleanAttribute(IS_CHILDREN_LOCKED));
                }
                // Returns true even without the attribute, marking the "state" element as handled;
                // any other element name, or an unsupported node, returns false.
                return true;
            }
        }
        return false;
    }
}
