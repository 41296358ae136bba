/*
 * The answer to play when the robot must first move to the program's start: the run screen hands
 * it the flip manager, and it opens the auto-move screen, which plays once the robot is there.
 */
package com.ur.move.automove;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.swing.FlipManager;

public class AutoMoveActionResult extends ProgramActionResult {

    private final JointPositionVector startPosition;
    private final String nodeTitle;

    public AutoMoveActionResult(JointPositionVector startPosition, String nodeTitle) {
        super("AUTO_MOVE");
        this.startPosition = startPosition;
        this.nodeTitle = nodeTitle;
    }

    public void requestToMoveTo(FlipManager flipManager) {
        if (flipManager != null) {
            flipManager.stackCurrentCardAndSwitchTo(AutoMoveTab.class, new AutoMoveTitleComposite(startPosition, nodeTitle, true));
        }
    }
}
