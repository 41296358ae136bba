/*
 * Answers LineNumberModel queries from the JTree supplied by ProgramTreeProvider, with one visible
 * tree row as one line. The tree is fetched on every call rather than stored. Hidden-line counts
 * come from the program node at a row: a suppressed node, or a node whose children are not shown,
 * reports all its descendants. This mirrors how LineNumberDecoratorImpl reserves ids, so the
 * numbers shown after a collapsed row stay aligned with node ids.
 */
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.util.logging.Log;

import gui.program.SuppressedNode;
import gui.tree.ProgramTreeProvider;

import java.awt.Rectangle;

import javax.inject.Inject;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class LineNumberModelImpl implements LineNumberModel {

    private final ProgramTreeProvider programTreeProvider;

    @Inject
    public LineNumberModelImpl(ProgramTreeProvider treeProvider) {
        programTreeProvider = treeProvider;
    }

    private JTree getTree() {
        return programTreeProvider.getTree();
    }

    @Override
    public int getVisibleNumLines() {
        return getTree().getRowCount();
    }

    @Override
    public Rectangle getLineStart(int line) {
        // May be null when the row is outside the tree.
        return getTree().getRowBounds(line);
    }

    @Override
    public int getNumOfCollapsedLinesAtLine(int line) {
        // An out-of-range row gives a null path; that case is logged and reported as zero hidden
        // lines.
        TreePath nodePath = getTree().getPathForRow(line);
        if (nodePath == null) {
            Log.error(new StringBuilder("NodePath is null for line: ").append(line).toString());
        } else {
            AbstractProgramNode node = (AbstractProgramNode) nodePath.getLastPathComponent();
            if (node instanceof SuppressedNode
                    || isNodeCollapsed(node, nodePath)) {
                // Example: a collapsed node with two children, one of which has a child, returns
                // 3, so the display skips three numbers.
                return countChildren(node);
            }
        }
        return 0;
    }

    /**
     * Must count exactly as LineNumberDecoratorImpl.countChildren does, or displayed numbers drift
     * away from the node ids.
     */
    private int countChildren(AbstractProgramNode node) {
        int count = 0;
        if (node instanceof SuppressedNode) {
            node = ((SuppressedNode)node).getSuppressedNode();
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AbstractProgramNode child = (AbstractProgramNode) node.getChildAt(i);
            count += countChildren(child) + 1;
        }
        return count;
    }

    private boolean isNodeCollapsed(AbstractProgramNode node, TreePath nodePath) {
        // A node with children is collapsed when its first child is not visible in the tree
        if (node.getChildCount() > 0) {
            // Only the first child is tested; a childless node is never treated as collapsed.
            if (!getTree().isVisible(nodePath.pathByAddingChild(node.getFirstChild()))) {
                return true;
            }
        }
        return false;
    }
}
