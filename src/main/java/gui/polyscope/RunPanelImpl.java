/*
 * The run screen: the name and state of the loaded program and the values of its variables while it
 * runs (the play, pause and stop buttons are the main window's footer).
 */
package gui.polyscope;

import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventNotificationService;
import com.ur.view.variables.RunScreenVariablesView;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Puts the program name and state at the top, with the variables view filling the rest of the
 * panel.
 */
public class RunPanelImpl extends JPanel implements RunPanel, ProgramStateListener {

    public static final String PROGRAM_NAME = "programName.RunPanel";
    public static final String PROGRAM_STATE = "programState.RunPanel";

    private final JLabel programName = new JLabel();
    private final JLabel programState = new JLabel();
    private final RunScreenVariablesView variablesView;

    @Inject
    public RunPanelImpl(RunScreenVariablesView variablesView) {
        super(new BorderLayout());
        this.variablesView = variablesView;
        programName.setName(PROGRAM_NAME);
        programState.setName(PROGRAM_STATE);
        JPanel programPanel = new JPanel(new GridLayout(2, 1));
        programPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        programPanel.add(programName);
        programPanel.add(programState);
        add(programPanel, BorderLayout.NORTH);
        add(variablesView, BorderLayout.CENTER);
    }

    /**
     * Reads the name and state fresh on each enter and listens for changes only while the screen
     * is shown. With no program loaded, the name is left empty.
     */
    @Override
    public void enter(Object data) {
        programName.setText(DashBoard.getProgram() == null ? "" : DashBoard.getProgram().getName());
        programState.setText(DashBoard.getProgramState().name());
        // Registers after the initial read, so later events overwrite the state text that was just
        // set.
        EventNotificationService.register(this, ProgramStateListener.class, this);
        variablesView.enter(data);
    }

    /**
     * Unregisters so that state events stop touching the label while the screen is hidden. The
     * screen's exit data is whatever the variables view returns.
     */
    @Override
    public Object exit() {
        EventNotificationService.unregister(this, ProgramStateListener.class);
        return variablesView.exit();
    }

    @Override
    public void programStateChanged(ProgramState oldState, ProgramState newState) {
        // Shows the enum constant's name, for example PAUSED, and sets it on the Swing event
        // thread.
        SwingUtil.invokeLater(() -> programState.setText(newState.name()));
    }
}
