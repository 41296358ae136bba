package com.ur.polyscope.immi.node;

// A Euromap 67 node. Hands the mould back to the machine: the mould area is free and the mould may close.
import com.ur.i18n.CommandNamesResource;

import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class FreeToMouldNode extends ImmiNode {
    @Inject
    public FreeToMouldNode(ProgramReferenceService programReferenceService, CommandNamesResource names) {
        super(programReferenceService, names.e67FreeToMould(), 2);
    }

    @Override
    protected Step[] getSteps() {
        return new Step[] { Step.set("MOULD_AREA_FREE", true), Step.set("ENABLE_MOULD_CLOSURE", true) };
    }
}

