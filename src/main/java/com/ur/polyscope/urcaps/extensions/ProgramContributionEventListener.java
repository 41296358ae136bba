/*
 * Told of program events that concern a contributed program node, such as a program that has
 * been loaded with it.
 */
package com.ur.polyscope.urcaps.extensions;

import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;

public interface ProgramContributionEventListener {

    enum EventType {
        POST_POST_NEW_PROGRAM
    }

    void handleProgramContributionTreeEvent(ProgramContributionEvent event);

    class ProgramContributionEvent {

        private final EventType type;
        private final ExtendedContribution contribution;

        public ProgramContributionEvent(EventType type, ExtendedContribution contribution) {
            this.type = type;
            this.contribution = contribution;
        }

        public EventType getType() {
            return type;
        }

        public ExtendedContribution getContribution() {
            return contribution;
        }
    }
}
