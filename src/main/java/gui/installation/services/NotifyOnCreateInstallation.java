/*
 * Post-create hook that sends PRE_NEW_INSTALLATION to ProgramEventListener subscribers through the
 * static EventNotificationService, with the same notification whatever installation is passed.
 */
package gui.installation.services;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PostCreateInstallation;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.event.EventNotificationService;

public class NotifyOnCreateInstallation implements PostCreateInstallation {
    @Override
    public void postCreate(Installation installation) {
        EventNotificationService.notify(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.PRE_NEW_INSTALLATION));
    }
}
