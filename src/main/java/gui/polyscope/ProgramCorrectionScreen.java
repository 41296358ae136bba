/*
 * The program correction screen of the header menu: while it shows, the program screens are in the
 * calibration mode, so that a program loaded from here is corrected to this robot's kinematics
 * (KinematicConversionModel asks before it applies the correction); its exit button goes back.
 */
package gui.polyscope;

import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.ProgramModeHolderImpl;
import com.ur.swing.CardPanel;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.commandpanels.ProgramCorrection;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProgramCorrectionScreen extends CardPanel {

    private final ProgramModeHolderImpl programModeHolder;

    @Inject
    public ProgramCorrectionScreen(ProgramCorrection instruction, ProgramModeHolderImpl programModeHolder,
                                   FileTypePersistence filePersistence, TextResource textResource) {
        this.programModeHolder = programModeHolder;
        setLayout(new BorderLayout());
        add(new JLabel(textResource.tabProgramCorrection()), BorderLayout.NORTH);
        add(instruction, BorderLayout.CENTER);
        JButton load = new JButton(textResource.loadProgram());
        load.addActionListener(e -> ProgramRootNodePersistence.performAdvancedLoadProgram(textResource, filePersistence, programModeHolder));
        JButton exit = new JButton(textResource.tabProgramCorrectionExit());
        exit.addActionListener(e -> navigateBack());
        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(load);
        buttons.add(exit);
        add(buttons, BorderLayout.SOUTH);
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
        programModeHolder.setMode(ProgramModeHolder.ProgramMode.Calibration);
    }

    @Override
    public Object exit() {
        programModeHolder.setMode(ProgramModeHolder.ProgramMode.Editable);
        return super.exit();
    }
}
