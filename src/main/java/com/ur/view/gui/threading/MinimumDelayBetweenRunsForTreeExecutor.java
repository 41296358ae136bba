/*
 * Supplies the throttling executor with a ProgramTreeReRenderer, which is built from the injected
 * ProgramLookupService. Callers request re-renders through the inherited run method.
 */
package com.ur.view.gui.threading;

import com.ur.view.gui.rendering.ProgramTreeReRenderer;

import gui.installation.services.ProgramLookupService;

import javax.inject.Inject;

/**
 * This class is intended to ensure that we do not update the program tree too often. The re-rendering of a large
 * program tree can consume the majority of the CPU and lead to GUI lags. This class defines the 'minimum' time between
 * consecutive renderings. If a rendering is triggered more often, the rendering will wait 'minimumDelay' milliseconds
 * before a new rendering is triggered. Notice that this does not ensure that 'minimumDelay' milliseconds is the
 * _exact_ delay between minimum two renderings.
 */
public class MinimumDelayBetweenRunsForTreeExecutor extends MinimumDelayBetweenRunsExecutor {

    @Inject
    public MinimumDelayBetweenRunsForTreeExecutor(ProgramLookupService memento) {
        // One renderer instance is created per executor, and the same instance is reused for every
        // scheduled run.
        super(new ProgramTreeReRenderer(memento));
    }
}
