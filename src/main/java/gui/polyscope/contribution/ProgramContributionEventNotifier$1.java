/*
 * Finder subclass that, for each extended contribution found in a new program's tree, fires a
 * POST_POST_NEW_PROGRAM event through EventNotificationService.
 */
package gui.polyscope.contribution;

import com.ur.polyscope.urcaps.extensions.ProgramContributionEventListener;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.util.event.EventNotificationService;

import gui.program.ProgramRootNode;

class ProgramContributionEventNotifier$1 extends ExtendedContributionFinder {
    final ProgramContributionEventNotifier notifier;

    ProgramContributionEventNotifier$1(ProgramContributionEventNotifier programContributionEventNotifier, ProgramRootNode programRootNode) {
        super(programRootNode);
        this.notifier = programContributionEventNotifier;
    }

    @Override
    void handle(ExtendedContribution extendedContribution) {
        ProgramContributionEventListener.ProgramContributionEvent programContributionEvent = new ProgramContributionEventListener.ProgramContributionEvent(ProgramContributionEventListener.EventType.POST_POST_NEW_PROGRAM, extendedContribution);
        EventNotificationService.notify(ProgramContributionEventListener.class, new ProgramContributionEventNotifier$1$1(this, programContributionEvent));
    }
}
