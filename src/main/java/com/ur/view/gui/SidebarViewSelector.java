package com.ur.view.gui;

import javax.swing.Action;

/**
 * Allows adding new menu options to the navigation sidebar.
 */
public interface SidebarViewSelector {

    /**
     * Adds a new navigation button to the sidebar.
     * @param action the action to add
     */
    void addNavigationButton(Action action);

    /**
     * Makes the first sidebar button selected.
     */
    void resetSelection();
}
