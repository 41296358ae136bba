/*
 * Singleton program-event listener that registers itself on construction. When a
 * POST_POST_NEW_PROGRAM event arrives with a root node, it walks that tree so contribution
 * listeners are notified.
 */
package gui.polyscope.contribution;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.event.EventNotificationService;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramContributionEventNotifier
        implements ProgramEventListener {
    @Inject
    public ProgramContributionEventNotifier() {
        EventNotificationService.register(this, ProgramEventListener.class, this);
    }

    /**
     * Events that carry no root node are ignored.
     */
    @Override
    public void handleProgramEvent(ProgramEventType programEventType) {
    }

    @Override
    public void handleProgramEvent(ProgramEventType programEventType, File file) {
    }

    @Override
    public void handleProgramEvent(ProgramEventType event, ProgramRootNode programRootNode) {
        if (event == ProgramEventType.POST_POST_NEW_PROGRAM) {
            // Constructing the finder performs the whole walk and all notifications; the instance
            // is not kept.
            new ProgramContributionEventNotifier$1(this, (gui.program.ProgramRootNode)programRootNode);
        }
    }
}
