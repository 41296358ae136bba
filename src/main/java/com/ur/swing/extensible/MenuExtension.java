/*
 * A menu entry contributed to an extension point: an action with a category and a place.
 */
package com.ur.swing.extensible;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JButton;

public interface MenuExtension {

    MenuContribution create();

    /**
     * The entry: its action, its category and its priority (entries are ordered by rising priority; one
     * not located comes first).
     */
    class MenuContribution {
        static final int MIDDLE = 5000;
        static final int LAST = 10000;

        public final Action contribution;
        private final String category;
        private int priority;

        public MenuContribution(Action contribution, String category) {
            this.contribution = contribution;
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        public int getPriority() {
            return priority;
        }

        /** The component that shows the entry: a button for the action. */
        public Component createComponent(Action action) {
            return new JButton(action);
        }

        public static MenuContribution locateBefore(int priority, MenuContribution contribution) {
            contribution.priority = priority - 1;
            return contribution;
        }

        public static MenuContribution locateAfter(int priority, MenuContribution contribution) {
            contribution.priority = priority + 1;
            return contribution;
        }

        public static MenuContribution locateMiddle(MenuContribution contribution) {
            contribution.priority = MIDDLE;
            return contribution;
        }

        public static MenuContribution locateLast(MenuContribution contribution) {
            contribution.priority = LAST;
            return contribution;
        }
    }

    /** An entry that shows a component of its own. */
    class ComponentMenuContribution extends MenuContribution {
        private final Component component;

        public ComponentMenuContribution(Component component, Action contribution, String category) {
            super(contribution, category);
            this.component = component;
        }

        @Override
        public Component createComponent(Action action) {
            return component;
        }
    }
}
