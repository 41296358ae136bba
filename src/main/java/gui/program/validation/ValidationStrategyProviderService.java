/*
 * Gathers the per-node validation providers behind one service, with ten getters in all.
 * Acceleration and speed validators come through MoveNodeValidationStrategyProvider, which extends
 * both, while the timer and until-IO providers have no getter here and are reached through their
 * own bindings.
 */
package gui.program.validation;

public interface ValidationStrategyProviderService {
    AssignmentNodeValidationStrategyProvider getAssignmentNodeValidationStrategyProvider();

    ForceNodeValidationStrategyProvider getForceNodeValidationStrategyProvider();

    IfNodeValidationStrategyProvider getIfNodeValidationStrategyProvider();

    LoopNodeValidationStrategyProvider getLoopNodeValidationStrategyProvider();

    MoveNodeValidationStrategyProvider getMoveNodeValidationStrategyProvider();

    PalletNodeValidationStrategyProvider getPalletNodeValidationStrategyProvider();

    SeekNodeValidationStrategyProvider getSeekNodeValidationStrategyProvider();

    SetNodeValidationStrategyProvider getSetNodeValidationStrategyProvider();

    WaitNodeValidationStrategyProvider getWaitNodeValidationStrategyProvider();

    WaypointNodeValidationStrategyProvider getWaypointNodeValidationStrategyProvider();
}
