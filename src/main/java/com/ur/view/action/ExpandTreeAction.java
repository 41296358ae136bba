/*
 * Toggles the program tree between a fixed width of 360 and its default size, using the action's
 * own icon as the toggle state.
 */
package com.ur.view.action;

import com.ur.lang.Defense;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;

import gui.tree.TreePanel;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.Icon;

public class ExpandTreeAction extends AbstractActionDefinition {
    protected static final int EXPANDED_WIDTH = 360;
    private static final Icon EXPAND_ICON = ViewImageResource.expandIconMedium();
    private static final Icon CONTRACT_ICON = ViewImageResource.contractIconMedium();
    private TreePanel treePanel;

    @Inject
    ExpandTreeAction() {
        putValue(Action.SMALL_ICON, EXPAND_ICON);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // setPanel must have been called first, because treePanel has no other source.
        Defense.notNull(treePanel);
        // Reference comparison works because both icons are single static instances; any other
        // icon counts as contracted and resets the size.
        if (getValue(Action.SMALL_ICON) == EXPAND_ICON) {
            treePanel.resizeProgramTreeToWidth(EXPANDED_WIDTH);
            putValue(Action.SMALL_ICON, CONTRACT_ICON);
        } else {
            treePanel.resetTreeSize();
            putValue(Action.SMALL_ICON, EXPAND_ICON);
        }
    }

    public void setPanel(TreePanel treePanel) {
        this.treePanel = treePanel;
    }
}
