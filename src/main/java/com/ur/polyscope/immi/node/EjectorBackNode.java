package com.ur.polyscope.immi.node;

// A Euromap 67 node. Moves the ejector back: enables it and waits until it is back.
import com.ur.i18n.CommandNamesResource;

import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class EjectorBackNode extends ImmiNode {
    @Inject
    public EjectorBackNode(ProgramReferenceService programReferenceService, CommandNamesResource names) {
        super(programReferenceService, names.e67EjectorBack(), 3);
    }

    @Override
    protected Step[] getSteps() {
        return new Step[] { Step.set("ENABLE_EJECTOR_FORWARD", false), Step.set("ENABLE_EJECTOR_BACK", true), Step.waitFor("EJECTOR_BACK", true) };
    }
}

