/*
 * Stops an IF node from being removed while the sibling right after it is an ELSE_IF or ELSE.
 * canRemove passes only IfNode instances on, and mayRemoveIfNode finds the node among its parent's
 * children via getNodeIndex and checks the next one.
 */
package gui.polyscope.program.rules.removal;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.program.IfNode;

public class IfNodeContextRemoveRule implements ProgramNodeRemovalRule {

    @Override
    @SuppressWarnings("all")
    public boolean canRemove(AbstractProgramNode nodeToRemove) {
        if (nodeToRemove instanceof IfNode) {
            return mayRemoveIfNode((IfNode)nodeToRemove);
        }
        return true;
    }

    @Override
    public String getErrorMessage(AbstractProgramNode nodeToRemove) {
        return "Attempted node removal not allowed";
    }
    
    @SuppressWarnings("all")
    private boolean mayRemoveIfNode(IfNode ifNode) {
        if (ifNode.getType() == IfNode.Type.IF) {
            AbstractProgramNode parent = (AbstractProgramNode)ifNode.getParent();
            int ifNodeIndex = getNodeIndex(parent, ifNode);
            // Index -1 (not found) or last position means no following sibling, so removal is
            // allowed. Example: with children [IF, ELSE_IF, ELSE], removing index 0 finds ELSE_IF
            // at index 1 and returns false.
            if (ifNodeIndex != -1 && (ifNodeIndex < parent.getChildCount() - 1)) {
                AbstractProgramNode nextChild = (AbstractProgramNode)parent.getChildAt(ifNodeIndex + 1);
                if (nextChild instanceof IfNode) {
                    IfNode nextIfNode = (IfNode)nextChild;
                    return !(nextIfNode.getType() == IfNode.Type.ELSE_IF || nextIfNode.getType() == IfNode.Type.ELSE);
                }
            }
        }
        return true;
    }
    
    @SuppressWarnings("all")
    private int getNodeIndex(AbstractProgramNode parent, AbstractProgramNode target) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Matches by reference, not by equals.
            if (parent.getChildAt(i) == target) {
                return i;
            }
        }
        return -1;
    }
    
}
