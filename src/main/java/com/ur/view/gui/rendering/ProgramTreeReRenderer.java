/*
 * Refreshes the rendering of the current program tree, always doing the work on the Swing event
 * thread whether run is called from that thread or from another one.
 */
package com.ur.view.gui.rendering;

import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.swing.SwingUtil;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;

import javax.inject.Singleton;
import javax.swing.tree.TreeNode;

@Singleton
public class ProgramTreeReRenderer implements Runnable {

  private ProgramLookupService programLookupService;

  public ProgramTreeReRenderer(ProgramLookupService programLookupService) {
    this.programLookupService = programLookupService;
  }

  @Override
  public void run() {
    // Already on the UI thread, so render at once; otherwise queue the render with invokeLater.
    if (SwingUtil.isUiOrEventThread()) {
      reRender();
    }
    else {
      SwingUtil.invokeLater(new Runnable() {
        @Override
        public void run() {
          reRender();
        }
      });
    }
  }

  private void reRender() {
    ProgramRootNode program = programLookupService.getProgramRootNode();
    // With no loaded program nothing happens; otherwise marking only the root as changed tells the
    // tree model's listeners to redraw it.
    if (program != null) {
      ProgramModel programTreeModel = program.getProgramTreeModel();
      programTreeModel.nodeChanged((TreeNode) programTreeModel.getRoot());
    }
  }
}
