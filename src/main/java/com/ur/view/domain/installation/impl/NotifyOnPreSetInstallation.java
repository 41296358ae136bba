/*
 * Before a new installation replaces the old one, fires a PRE_NEW_INSTALLATION event to
 * ProgramEventListener subscribers through the EventManager.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.event.EventManager;

import javax.inject.Inject;

public class NotifyOnPreSetInstallation implements PreSetInstallation {

    private final EventManager eventManager;

    @Inject
    public NotifyOnPreSetInstallation(EventManager eventManager){
        this.eventManager = eventManager;
    }

    @Override
    public void preLoad(Installation oldInstallation, Installation newInstallation){
        // Neither installation goes into the event, so listeners cannot tell from it what is being
        // replaced or by what.
        eventManager.fireEvent(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.PRE_NEW_INSTALLATION));
    }
}
