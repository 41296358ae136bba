package com.ur.swing.extensible;

import java.awt.Component;

import javax.swing.JTree;

/** Changes a tree cell after the tree's own renderer has drawn it. */
public interface PostTreeCellRenderer {

    Component getTreeCellRendererComponent(Component delegate, JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus);
}
