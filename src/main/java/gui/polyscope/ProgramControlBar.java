/*
 * Play, pause, step and stop of the loaded program through DashBoard: play resumes a paused program,
 * step runs the next node of a paused one, and each button is enabled as the program state allows.
 */
package gui.polyscope;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventNotificationService;

import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Registers for program state events once in the constructor, so the button states follow the
 * program for as long as the bar exists.
 */
public class ProgramControlBar extends JPanel implements ProgramStateListener {

    public static final String PLAY = "play.ProgramControlBar";
    public static final String PAUSE = "pause.ProgramControlBar";
    public static final String STOP = "stop.ProgramControlBar";
    public static final String STEP = "step.ProgramControlBar";

    private final JButton playButton;
    private final JButton pauseButton;
    private final JButton stopButton;
    private final JButton stepButton;

    @Inject
    public ProgramControlBar(TextResource textResource) {
        super(new FlowLayout(FlowLayout.CENTER, 10, 5));
        // button() adds each button to the panel as it is created, which fixes the order as play,
        // pause, stop, step.
        playButton = button(textResource.Play(), PLAY);
        pauseButton = button(textResource.IOActionPause(), PAUSE);
        stopButton = button(textResource.stopProgram(), STOP);
        stepButton = button(textResource.step(), STEP);
        playButton.addActionListener(event -> play());
        pauseButton.addActionListener(event -> DashBoard.pauseProgram());
        stopButton.addActionListener(event -> DashBoard.stopProgram());
        stepButton.addActionListener(event -> DashBoard.stepProgram());
        EventNotificationService.register(this, ProgramStateListener.class, this);
        // The bar starts out as for a stopped program until the first state event arrives: play
        // enabled, pause and step disabled, and stop set by STOPPED.isActive().
        showState(ProgramState.STOPPED);
    }

    private JButton button(String text, String name) {
        JButton button = new JButton(text);
        button.setName(name);
        add(button);
        return button;
    }

    /**
     * Resumes a paused program instead of starting it again; in any other state it calls play.
     */
    static void play() {
        if (DashBoard.getProgramState() == ProgramState.PAUSED) {
            DashBoard.resume();
        } else {
            DashBoard.play();
        }
    }

    @Override
    public void programStateChanged(ProgramState oldState, ProgramState newState) {
        // invokeLater moves the button update onto the Swing event thread, whatever thread the
        // event arrived on.
        SwingUtil.invokeLater(() -> showState(newState));
    }

    /**
     * For example, PAUSED enables play (which resumes) and step and disables pause. PLAYING
     * enables only pause of these three. PROHIBITED disables play. Stop follows isActive() for
     * every state.
     */
    void showState(ProgramState state) {
        playButton.setEnabled(state != ProgramState.PLAYING && state != ProgramState.PROHIBITED);
        pauseButton.setEnabled(state == ProgramState.PLAYING);
        stopButton.setEnabled(state.isActive());
        stepButton.setEnabled(state == ProgramState.PAUSED);
    }
}
