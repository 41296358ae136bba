/*
 * Gives CorePullersNode the localized "in" name and position 1, so stepsTo(1) yields two steps:
 * set ENABLE_CORE_PULLERS_<n>_TO_POSITION_1 true, then wait for CORE_PULLERS_<n>_TO_POSITION_1
 * true.
 */
package com.ur.polyscope.immi.node;

// A Euromap 67 node. Moves the core pullers in (position 1).
import com.ur.i18n.CommandNamesResource;

import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class CorePullersInNode extends CorePullersNode {
    @Inject
    public CorePullersInNode(ProgramReferenceService programReferenceService, CommandNamesResource names) {
        super(programReferenceService, names.e67CorePullIn());
    }

    @Override
    protected Step[] getSteps() {
        return stepsTo(1);
    }
}

