/*
 * Collapses, expands or reveals nodes in the program tree held by ProgramPanel. Each method
 * accepts only AbstractProgramNode instances and builds a TreePath from the node's chain of
 * ancestors, then hands the tree call to the Swing event thread. Collapse and expand are queued
 * with invokeLater and are skipped when ProgramRootNode.get finds no root; makeVisible blocks with
 * invokeAndWait and has no root check. The panel provider is resolved inside each runnable, at the
 * moment it runs.
 */
package gui.commandpanels;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.SwingUtil;

import gui.polyscope.program.ProgramPanel;
import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Utility to do various tree structure actions.
 *
 *
 */
public class ControlProgramTreeStructure {

    private final Provider<ProgramPanel> programPanel;

    @Inject
    public ControlProgramTreeStructure(
            final Provider<ProgramPanel> programPanel) {
        this.programPanel = programPanel;
    }

    /**
     * Collapse the tree path to the specified node.
     *
     * @param node
     * The node.
     */
    public void collapsePathTo(final TreeNode node) {
        // Any other TreeNode type is ignored without notice.
        if (!(node instanceof AbstractProgramNode)) {
            return;
        }
        final AbstractProgramNode programNode = (AbstractProgramNode) node;
        final ProgramRootNode programRootNode = ProgramRootNode
                .get(programNode);
        // A node that ProgramRootNode.get cannot place under a program root gets nothing queued.
        if (programRootNode == null) {
            return;
        }
        // The path is taken on the caller's thread, so a move of the node before the runnable runs
        // is not reflected in it.
        final TreePath path = new TreePath(programNode.getPath());
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                // An already collapsed path is only repainted instead of being collapsed again.
                if (programPanel.get().getProgramTree()
                        .isCollapsed(path)) {
                    programPanel.get()
                            .getProgramTree()
                            .repaint();
                } else {
                    programPanel.get()
                            .getProgramTree()
                            .collapsePath(path);
                }
            }
        });
    }

    /**
     * Expand the tree path to the specified node.
     *
     * @param node
     * The node.
     */
    public void expandPathTo(final TreeNode node) {
        if (!(node instanceof AbstractProgramNode)) {
            return;
        }
        final AbstractProgramNode programNode = (AbstractProgramNode) node;
        final ProgramRootNode programRootNode = ProgramRootNode
                .get(programNode);

        if (programRootNode == null) {
            return;
        }

        final TreePath path = new TreePath(programNode.getPath());
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                programPanel.get().getProgramTree().expandPath(path);
            }
        });
    }

    /**
     * Make the specified node visible in the program tree.
     *
     * @param node
     * The node.
     */
    public void makeVisible(final TreeNode node) {
        if (!(node instanceof AbstractProgramNode)) {
            return;
        }
        final AbstractProgramNode programNode = (AbstractProgramNode) node;
        final TreePath path = new TreePath(programNode.getPath());
        // invokeAndWait returns only after the tree has processed the call, unlike the queued
        // collapse and expand.
        SwingUtil.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                programPanel.get()
                        .getProgramTree()
                        .makeVisible(path);
            }
        });
    }

    /**
     * Make the specified node's last child visible in the program tree.
     * @param node
     * The node.
     */
    public void makeChildrenVisible(final TreeNode node) {
        // Only the last child is passed; with 3 children, the child at index 2 is made visible,
        // and JTree.makeVisible expands its parent, which also shows its siblings.
        if (node.getChildCount() > 0) {
            final TreeNode lastChild = node.getChildAt(node.getChildCount() - 1);
            makeVisible(lastChild);
        }
    }


}
