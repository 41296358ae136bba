package com.ur.polyscope.immi.node;

// A Euromap 67 node. Waits for a moulded item: enables mould closure and waits until the mould is open.
import com.ur.i18n.CommandNamesResource;

import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class WaitForItemNode extends ImmiNode {
    @Inject
    public WaitForItemNode(ProgramReferenceService programReferenceService, CommandNamesResource names) {
        super(programReferenceService, names.e67WaitForItem(), 3);
    }

    @Override
    protected Step[] getSteps() {
        return new Step[] { Step.set("ENABLE_MOULD_CLOSURE", true), Step.waitFor("MOULD_OPEN", true), Step.set("MOULD_AREA_FREE", false) };
    }
}

