/*
 * Told when a contributed program node is inserted into or removed from the program tree.
 */
package com.ur.polyscope.urcaps.extensions;

import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;

public interface ProgramContributionTreeChangeListener {

    enum EventType {
        CONTRIBUTION_INSERTED,
        CONTRIBUTION_REMOVED
    }

    void handleProgramContributionTreeEvent(ProgramContributionTreeEvent event);

    class ProgramContributionTreeEvent {

        private final EventType type;
        private final ExtendedContribution contribution;
        private final boolean cloned;

        public ProgramContributionTreeEvent(EventType type, ExtendedContribution contribution, boolean cloned) {
            this.type = type;
            this.contribution = contribution;
            this.cloned = cloned;
        }

        public ProgramContributionTreeEvent(EventType type, ExtendedContribution contribution) {
            this(type, contribution, false);
        }

        public EventType getType() {
            return type;
        }

        public ExtendedContribution getContribution() {
            return contribution;
        }

        /** Whether the inserted node is a copy of another (pasted). */
        public boolean isCloned() {
            return cloned;
        }
    }
}
