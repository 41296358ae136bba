/*
 * Shows a main-program panel holding one fixed instruction label asking the user to open a program
 * to correct; updateCard is empty, so the label never changes.
 */
package gui.commandpanels;

import com.ur.view.program.CommandPanel;

import gui.program.MainProgram;

import javax.inject.Inject;
import javax.swing.JLabel;

public class ProgramCorrection extends CommandPanel<MainProgram> {
  /**
   * Class.toString adds "class ", giving "class gui.commandpanels.ProgramCorrectionInstruction".
   */
  public static final String PROGRAM_CORRECTION_INSTRUCTION = ProgramCorrection.class + "Instruction";

  @Inject
  ProgramCorrection() {
    super(MainProgram.class);
    initComponents();
  }

  private void initComponents() {
    final JLabel programCorrectionInstruction = new JLabel("Open the program you want to correct.");
    programCorrectionInstruction.setName(PROGRAM_CORRECTION_INSTRUCTION);
    programCorrectionInstruction.putClientProperty("ignore-read-only", true);
    add(programCorrectionInstruction);
  }

  @Override
  protected void updateCard() {
  }

}
