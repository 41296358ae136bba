/*
 * Handles tree re-render requests by passing the minimum delay and the ignore-if-already-queued
 * flag straight to the injected MinimumDelayBetweenRunsForTreeExecutor, which schedules the run.
 */
package com.ur.view.gui.rendering;

import com.ur.polyscope.program.ProgramTreeRenderingTriggerer;
import com.ur.view.gui.threading.MinimumDelayBetweenRunsForTreeExecutor;

import javax.inject.Inject;

public class ProgramTreeRenderingTriggererImpl implements ProgramTreeRenderingTriggerer {

  private MinimumDelayBetweenRunsForTreeExecutor treeExecutor;

  @Inject
  public ProgramTreeRenderingTriggererImpl(MinimumDelayBetweenRunsForTreeExecutor treeExecutor) {
    this.treeExecutor = treeExecutor;
  }

  @Override
  public void reRenderTree(long minimumDelay, boolean ignoreIfAlreadyQueued) {
    treeExecutor.run(minimumDelay, ignoreIfAlreadyQueued);
  }
}
