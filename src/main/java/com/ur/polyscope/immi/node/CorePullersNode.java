package com.ur.polyscope.immi.node;

// A Euromap 67 node that moves one of the two core pullers of the mould.
import gui.program.services.ProgramReferenceService;

@SuppressWarnings("serial")
public abstract class CorePullersNode extends ImmiNode {
    private int corePullersNumber = 1;

    protected CorePullersNode(ProgramReferenceService programReferenceService, String name) {
        super(programReferenceService, name, 2);
    }

    public int getCorePullersNumber() {
        return corePullersNumber;
    }

    public void setCorePullersNumber(int corePullersNumber) {
        this.corePullersNumber = corePullersNumber;
        textHasChanged();
    }

    /** The steps to move the core pullers to the position ("1" or "2"): enable it, then wait until it is there. */
    protected Step[] stepsTo(int position) {
        String signal = "CORE_PULLERS_" + corePullersNumber + "_TO_POSITION_" + position;
        return new Step[] { Step.set("ENABLE_" + signal, true), Step.waitFor(signal, true) };
    }

    @Override
    public String toString() {
        return super.toString() + " " + corePullersNumber;
    }
}

