/*
 * Puts a tree from the widget factory in a scroll pane at the centre of a BorderLayout panel, with
 * a replaceable header above it and a replaceable footer below it. The tree's own renderer is kept
 * as the base renderer, and the tree is given renderCell instead. renderCell asks the base
 * renderer for a component and then passes that component through each post renderer in the order
 * they were appended. Setting the base renderer or appending a post renderer repaints the tree so
 * the cells are drawn again.
 */
package com.ur.swing.baseview;

import com.ur.swing.WidgetFactory;
import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.swing.extensible.TreeView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree in a scroll pane, with a header above and a footer below. Cells are drawn by the tree
 * cell renderer and then handed to each post renderer in the order they were appended.
 */
public class BaseTreeView extends javax.swing.JPanel implements TreeView {

    private final JTree tree;
    private final JScrollPane scrollPane;
    /**
     * Copy-on-write, so appending a renderer while renderCell is looping over the list cannot
     * break that loop; the loop sees a snapshot.
     */
    private final List<PostTreeCellRenderer> postRenderers = new CopyOnWriteArrayList<PostTreeCellRenderer>();
    private TreeCellRenderer renderer;
    private JComponent header;
    private JComponent footer;

    public BaseTreeView(WidgetFactory widgetFactory) {
        super(new BorderLayout());
        tree = widgetFactory.createTree();
        // Saved before the next line replaces it, so the chain starts with the factory's renderer.
        renderer = tree.getCellRenderer();
        tree.setCellRenderer(this::renderCell);
        scrollPane = new JScrollPane(tree);
        add(scrollPane, BorderLayout.CENTER);
    }

    private Component renderCell(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component result = renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        for (PostTreeCellRenderer each : postRenderers) {
            // Each post renderer gets the previous result and may return it or another component;
            // the tree paints the last one.
            result = each.getTreeCellRendererComponent(result, tree, value, selected, expanded, leaf, row, hasFocus);
        }
        return result;
    }

    public JTree getTree() {
        return tree;
    }

    public TreeSelectionModel getSelectionModel() {
        return tree.getSelectionModel();
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public JViewport getViewport() {
        return scrollPane.getViewport();
    }

    public void setHeader(JComponent header) {
        // The old header has to be removed, or it would stay a child of the panel while
        // BorderLayout lays out only the newest component in NORTH.
        if (this.header != null) {
            remove(this.header);
        }
        this.header = header;
        add(header, BorderLayout.NORTH);
        revalidate();
    }

    public void setFooter(JComponent footer) {
        if (this.footer != null) {
            remove(this.footer);
        }
        this.footer = footer;
        add(footer, BorderLayout.SOUTH);
        revalidate();
    }

    public void setTreeCellRenderer(TreeCellRenderer renderer) {
        this.renderer = renderer;
        tree.repaint();
    }

    @Override
    public void appendPostTreeCellRenderer(PostTreeCellRenderer renderer) {
        postRenderers.add(renderer);
        tree.repaint();
    }
}
