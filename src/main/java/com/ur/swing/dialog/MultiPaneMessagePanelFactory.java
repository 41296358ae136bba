/*
 * Builds a dialog panel with a navigation column of titled panes.
 */
package com.ur.swing.dialog;

import javax.swing.JComponent;

public interface MultiPaneMessagePanelFactory {

    URDialogPanel createInformationDialog(InformationMessage message, Iterable<Pane> panes);

    URDialogPanel createConfirmationDialog(ConfirmationMessage message, Iterable<Pane> panes);

    /** One pane: its title (the navigation button's label) and its content. */
    class Pane {
        private final String title;
        private final JComponent content;

        public Pane(String title, JComponent content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public JComponent getContent() {
            return content;
        }
    }
}
