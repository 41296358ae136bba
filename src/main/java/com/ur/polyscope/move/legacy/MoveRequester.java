/*
 * Opens the auto-move screen to move the robot to given joint positions.
 */
package com.ur.polyscope.move.legacy;

import com.ur.monitor.model.JointPositionVector;
import com.ur.move.automove.AutoMoveTab;
import com.ur.move.automove.AutoMoveTitleComposite;
import com.ur.swing.FlipManager;

public class MoveRequester {

    public void moveTo(FlipManager flipManager, JointPositionVector target) {
        flipManager.stackCurrentCardAndSwitchTo(AutoMoveTab.class, new AutoMoveTitleComposite(target, "", false));
    }
}
