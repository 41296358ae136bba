package gui.program;

import com.ur.polyscope.program.nodes.move.MoveNodeWithOptiMove;

/**
 * Implemented by nodes that support speed and acceleration settings for moves using OptiMove.
 * The node also implements {@link SpeedValueNode} and {@link AccelerationValueNode}.
 */
public interface OptiMoveNode extends SpeedValueNode, AccelerationValueNode, MoveNodeWithOptiMove {

    void setUsingOptiMove(boolean usingOptiMove);

    boolean isUsingOptiMove();

}
