/*
 * Post-renderer for the edit program tree that adjusts the border on the delegate cell component.
 * Each cell asks the current breakpoint model whether its node has a breakpoint. A node with a
 * breakpoint gets a 2-pixel red line, and every other node gets an empty border of the same size,
 * so row height does not change when a breakpoint is toggled.
 */
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.PostTreeCellRenderer;

import gui.program.position.WaypointNode;
import gui.program.until.UntilNode;

import java.awt.Color;
import java.awt.Component;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTree;

@Extension("EditProgramTree")
public class BreakpointIndicatorRenderer implements PostTreeCellRenderer {
    private final CurrentBreakPointModelProvider breakPointModelProvider;
    /**
     * Non-JLabel delegates get their border set on this shared label, which is never returned, so
     * those delegates keep their own border.
     */
    private static final JLabel DUMMY_LABEL = new JLabel();


    @Inject
    public BreakpointIndicatorRenderer(CurrentBreakPointModelProvider breakPointModelProvider) {
        this.breakPointModelProvider = breakPointModelProvider;
    }

    public Component getTreeCellRendererComponent(Component delegate, JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        JLabel jLabelDelegate = getRendererAsJLabel(delegate);
        AbstractProgramNode node = (AbstractProgramNode) value;
        // createMatteBorder takes (top, left, bottom, right) and is called with (bottom, 0, top,
        // 0). Most nodes therefore get the 2-pixel line at the top of the cell, while Until and
        // Waypoint nodes get it at the bottom.
        int top = (value instanceof UntilNode) || (value instanceof WaypointNode) ? 2 : 0;
        int bottom = (value instanceof UntilNode) || (value instanceof WaypointNode) ? 0 : 2;

        // The node's id is passed where the model expects a line number.
        if (this.breakPointModelProvider.getCurrentBreakPointModel().hasBreakpoint(node.getId())) {
            jLabelDelegate.setBorder(BorderFactory.createMatteBorder(bottom, 0, top, 0, Color.RED));
        } else {
            jLabelDelegate.setBorder(BorderFactory.createEmptyBorder(bottom, 0, top, 0));
        }
        // The delegate is returned even when the border went to DUMMY_LABEL.
        return delegate;
    }

    private JLabel getRendererAsJLabel(Component label) {
        return (label instanceof JLabel) ? (JLabel) label : DUMMY_LABEL;
    }
}
