/*
 * Gives CorePullersNode the localized "out" name and position 2, so stepsTo(2) yields two steps:
 * set ENABLE_CORE_PULLERS_<n>_TO_POSITION_2 true, then wait for CORE_PULLERS_<n>_TO_POSITION_2
 * true.
 */
package com.ur.polyscope.immi.node;

// A Euromap 67 node. Moves the core pullers out (position 2).
import com.ur.i18n.CommandNamesResource;

import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class CorePullersOutNode extends CorePullersNode {
    @Inject
    public CorePullersOutNode(ProgramReferenceService programReferenceService, CommandNamesResource names) {
        super(programReferenceService, names.e67CorePullOut());
    }

    @Override
    protected Step[] getSteps() {
        return stepsTo(2);
    }
}

