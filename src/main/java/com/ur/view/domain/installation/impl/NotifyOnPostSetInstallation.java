/*
 * After a new installation is set, fires a POST_NEW_INSTALLATION event to ProgramEventListener
 * subscribers through the EventManager. It uses the notification strategy from ProgramEventType.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.event.EventManager;

import javax.inject.Inject;

public class NotifyOnPostSetInstallation implements PostSetInstallation {

    private final EventManager eventManager;

    @Inject
    public NotifyOnPostSetInstallation(EventManager eventManager){
        this.eventManager = eventManager;
    }


    @Override
    public void postLoad(Installation newInstallation){
        // The new installation is not put into the event; listeners learn only that the change
        // happened.
        eventManager.fireEvent(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.POST_NEW_INSTALLATION));
    }
}
