package gui.polyscope;

import com.ur.polyscope.viewfacade.program.ProgramUiControl;

/**
 * Controller for what happens in the UI when the program is executed and stepped.
 * 
 *
 */
public class ProgramUiControlImpl implements ProgramUiControl {
  public void playProgram() {
    DashBoard.play();
  }

  public void stepProgram() {
    DashBoard.stepProgram();
  }

  /** {@inheritDoc} */
  public void stopProgram() {
    if (DashBoard.canStopProgram()) {
      DashBoard.stopProgram();
    }
  }
}
