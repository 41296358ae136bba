/*
 * Names the kind of motion parameters a position node uses and derives that kind from the node's
 * own flags.
 */
package gui.program.position;

public enum ParametersType {
    SHARED, ABSOLUTE, OPTIMOVE, TIME;

    /**
     * Returns a new array on each call, leaving out OPTIMOVE and TIME.
     */
    public static ParametersType[] withoutTime() {
        return new ParametersType[]{SHARED, ABSOLUTE};
    }

    /**
     * Checks flags in priority order. The shared flag wins. Next-motion time gives TIME, or SHARED
     * for process moves. OptiMove gives OPTIMOVE, or ABSOLUTE for process moves.
     */
    public static ParametersType getType(PositionNode positionNode) {
        if (positionNode.isUsingSharedParameters()) {
            return SHARED;
        } else if (positionNode.isUsingNextMotionTime()) {
            return positionNode.isProcessMoveNode() ? SHARED : TIME;
        } else if (positionNode.isUsingOptiMove()) {
            return positionNode.isProcessMoveNode() ? ABSOLUTE : OPTIMOVE;
        } else {
            return ABSOLUTE;
        }
    }
}
