package com.ur.polyscope.immi.node;

// A Euromap 67 node. Checks that the machine is ready: automatic mode and the robot's safety devices, then marks the mould area free.
import com.ur.i18n.CommandNamesResource;

import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class StartupCheckNode extends ImmiNode {
    @Inject
    public StartupCheckNode(ProgramReferenceService programReferenceService, CommandNamesResource names) {
        super(programReferenceService, names.e67StartupCheck(), 3);
    }

    @Override
    protected Step[] getSteps() {
        return new Step[] { Step.waitFor("AUTOMATIC_MODE", true), Step.waitFor("SAFETY_DEVICES", true), Step.set("MOULD_AREA_FREE", true) };
    }
}

