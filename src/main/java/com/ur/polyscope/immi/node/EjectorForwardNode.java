package com.ur.polyscope.immi.node;

// A Euromap 67 node. Moves the ejector forward: enables it and waits until it is forward.
import com.ur.i18n.CommandNamesResource;

import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class EjectorForwardNode extends ImmiNode {
    @Inject
    public EjectorForwardNode(ProgramReferenceService programReferenceService, CommandNamesResource names) {
        super(programReferenceService, names.e67EjectorForward(), 3);
    }

    @Override
    protected Step[] getSteps() {
        return new Step[] { Step.set("ENABLE_EJECTOR_BACK", false), Step.set("ENABLE_EJECTOR_FORWARD", true), Step.waitFor("EJECTOR_FORWARD", true) };
    }
}

