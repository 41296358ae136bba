/*
 * A component contributed to a vertical list, placed by its priority.
 */
package com.ur.swing.extensible;

import java.awt.Component;

public interface VerticalPlacementExtension {

    PlacementContribution create();

    class PlacementContribution {
        private final Component component;
        /**
         * Starts at MIDDLE (5000), so an unlocated component sits between entries placed before it
         * and those placed last.
         */
        private int priority = MenuExtension.MenuContribution.MIDDLE;

        public PlacementContribution(Component component) {
            this.component = component;
        }

        public Component getComponent() {
            return component;
        }

        public int getPriority() {
            return priority;
        }

        public static PlacementContribution locateBefore(int priority, PlacementContribution contribution) {
            // Mutates and returns the same contribution; locateBefore(5000, c) gives 4999, one
            // step ahead of any entry at 5000.
            contribution.priority = priority - 1;
            return contribution;
        }

        public static PlacementContribution locateLast(PlacementContribution contribution) {
            // LAST is 10000.
            contribution.priority = MenuExtension.MenuContribution.LAST;
            return contribution;
        }
    }
}
