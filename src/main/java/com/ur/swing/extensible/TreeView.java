package com.ur.swing.extensible;

/** An extension point that takes PostTreeCellRenderer contributions. */
public interface TreeView {

    void appendPostTreeCellRenderer(PostTreeCellRenderer renderer);
}
