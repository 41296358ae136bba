/*
 * Collects the ten per-node-type validation strategy providers (assignment, force, if, loop, move,
 * pallet, seek, set, wait and waypoint) behind one service object, so callers need a single
 * dependency to reach any of them. The dependency injector supplies every provider through the
 * constructor, which stores each reference in a final field. Each getter then returns that stored
 * instance unchanged, so repeated calls hand out the same provider object and the set of providers
 * is fixed for the life of the service.
 */
package gui.program.validation.impl;

import gui.program.validation.AssignmentNodeValidationStrategyProvider;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.program.validation.IfNodeValidationStrategyProvider;
import gui.program.validation.LoopNodeValidationStrategyProvider;
import gui.program.validation.MoveNodeValidationStrategyProvider;
import gui.program.validation.PalletNodeValidationStrategyProvider;
import gui.program.validation.SeekNodeValidationStrategyProvider;
import gui.program.validation.SetNodeValidationStrategyProvider;
import gui.program.validation.ValidationStrategyProviderService;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import javax.inject.Inject;

/**
 * Implementation of {@link ValidationStrategyProviderService}. All Services are injected.
 */
public class ValidationStrategyProviderServiceImpl implements ValidationStrategyProviderService {

	/**
	 * Each of the ten provider fields is final and assigned only in the constructor, so the
	 * service holds no mutable state once it is built.
	 */
	private final AssignmentNodeValidationStrategyProvider assignmentNodeValidationStrategyProvider;

	private final ForceNodeValidationStrategyProvider forceNodeValidationStrategyProvider;

	private final IfNodeValidationStrategyProvider ifNodeValidationStrategyProvider;

	private final LoopNodeValidationStrategyProvider loopNodeValidationStrategyProvider;

	private final MoveNodeValidationStrategyProvider moveNodeValidationStrategyProvider;

	private final PalletNodeValidationStrategyProvider palletNodeValidationStrategyProvider;

	private final SeekNodeValidationStrategyProvider seekNodeValidationStrategyProvider;

	private final SetNodeValidationStrategyProvider setNodeValidationStrategyProvider;

	private final WaitNodeValidationStrategyProvider waitNodeValidationStrategyProvider;

	private final WaypointNodeValidationStrategyProvider waypointNodeValidationStrategyProvider;

	/**
	 * The injector resolves all ten parameters before the object exists. The constructor performs
	 * no null checks, so whatever reference is injected for a node type is exactly what its getter
	 * later returns, null included.
	 */
	@Inject
	public ValidationStrategyProviderServiceImpl(final AssignmentNodeValidationStrategyProvider assignmentNodeValidationStrategyProvider,
			final ForceNodeValidationStrategyProvider forceNodeValidationStrategyProvider,
			final IfNodeValidationStrategyProvider ifNodeValidationStrategyProvider,
			final LoopNodeValidationStrategyProvider loopNodeValidationStrategyProvider,
			final MoveNodeValidationStrategyProvider moveNodeValidationStrategyProvider,
			final PalletNodeValidationStrategyProvider palletNodeValidationStrategyProvider,
			final SeekNodeValidationStrategyProvider seekNodeValidationStrategyProvider,
			final SetNodeValidationStrategyProvider setNodeValidationStrategyProvider,
			final WaitNodeValidationStrategyProvider waitNodeValidationStrategyProvider,
			final WaypointNodeValidationStrategyProvider waypointNodeValidationStrategyProvider) {
		// These are plain reference assignments with no copying or wrapping. A provider that keeps
		// internal state is therefore shared between this service and anything else that received
		// the same injected instance.
		this.assignmentNodeValidationStrategyProvider = assignmentNodeValidationStrategyProvider;
		this.forceNodeValidationStrategyProvider = forceNodeValidationStrategyProvider;
		this.ifNodeValidationStrategyProvider = ifNodeValidationStrategyProvider;
		this.loopNodeValidationStrategyProvider = loopNodeValidationStrategyProvider;
		this.moveNodeValidationStrategyProvider = moveNodeValidationStrategyProvider;
		this.palletNodeValidationStrategyProvider = palletNodeValidationStrategyProvider;
		this.seekNodeValidationStrategyProvider = seekNodeValidationStrategyProvider;
		this.setNodeValidationStrategyProvider = setNodeValidationStrategyProvider;
		this.waitNodeValidationStrategyProvider = waitNodeValidationStrategyProvider;
		this.waypointNodeValidationStrategyProvider = waypointNodeValidationStrategyProvider;
	}

	/**
	 * This getter and the nine that follow have no side effects and do no lazy creation. Calling
	 * one any number of times, in any order, always yields the field set at construction.
	 */
	@Override
	public AssignmentNodeValidationStrategyProvider getAssignmentNodeValidationStrategyProvider() {
		return assignmentNodeValidationStrategyProvider;
	}

	@Override
	public ForceNodeValidationStrategyProvider getForceNodeValidationStrategyProvider() {
		return forceNodeValidationStrategyProvider;
	}

	@Override
	public IfNodeValidationStrategyProvider getIfNodeValidationStrategyProvider() {
		return ifNodeValidationStrategyProvider;
	}

	@Override
	public LoopNodeValidationStrategyProvider getLoopNodeValidationStrategyProvider() {
		return loopNodeValidationStrategyProvider;
	}

	@Override
	public MoveNodeValidationStrategyProvider getMoveNodeValidationStrategyProvider() {
		return moveNodeValidationStrategyProvider;
	}

	@Override
	public PalletNodeValidationStrategyProvider getPalletNodeValidationStrategyProvider() {
		return palletNodeValidationStrategyProvider;
	}

	@Override
	public SeekNodeValidationStrategyProvider getSeekNodeValidationStrategyProvider() {
		return seekNodeValidationStrategyProvider;
	}

	@Override
	public SetNodeValidationStrategyProvider getSetNodeValidationStrategyProvider() {
		return setNodeValidationStrategyProvider;
	}

	@Override
	public WaitNodeValidationStrategyProvider getWaitNodeValidationStrategyProvider() {
		return waitNodeValidationStrategyProvider;
	}

	@Override
	public WaypointNodeValidationStrategyProvider getWaypointNodeValidationStrategyProvider() {
		return waypointNodeValidationStrategyProvider;
	}
}
