/*
 * Builds the set of converters that a program serializer needs to read and write robot program
 * trees, in one of two configurations. The constructor only stores injected collaborators; all
 * work happens when a caller passes a Serialization to registerCurrentConversionStrategies or
 * registerLegacyConversionStrategies. Both methods take the same per-load context (position
 * listener, entity factory, reference service) and hand it to the strategies they construct. The
 * current path ends by adding externally supplied strategies, while the legacy path swaps in the
 * _v3_0/_v3_1 strategies, groups alternative readers for one type into CompositeConversionStrategy
 * instances, and shares a few current strategies unchanged.
 */
package gui.program.persistence;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.persistence.CompositeConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.Serialization;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.nodes.until.persistence.UntilTypeConversionStrategy;
import com.ur.polyscope.program.persist.ProgramComponentConversionStrategy;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsFactory;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.viewfacade.program.persistence.MetaComponentConversionStrategy;
import com.ur.view.domain.program.expression.ExpressionIONode;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.program.RegisterProgramNodeConversionStrategy;
import com.ur.view.variables.core.Variable;

import gui.program.EntityFactory;
import gui.program.WaitNode;
import gui.program.expression.persistence.ExpressionBranchNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionCharNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionGeomFeatureNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionIONodeConversionStrategy;
import gui.program.expression.persistence.ExpressionTokenNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionVariableNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionWaypointNodeConversionStrategy;
import gui.program.expression.persistence_pre_v3_2.ExpressionBranchNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionCharNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionGeomFeatureNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionIONodeConversionStrategy_v3_0;
import gui.program.expression.persistence_pre_v3_2.ExpressionIONodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionTokenNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionVariableNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionWaypointNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.AnchoredSequenceNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.AssignmentNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.CallSubProgramNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.CircleMoveNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.CommentNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.DirectionNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.EventNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.FolderNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.ForceNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.GeomFeatureReferenceConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.GeomFeatureReferenceConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.HaltNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.IfNodeConversionStrategy_3_1;
import gui.program.persistence_pre_v3_2.ImmiNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.InitVariablesNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.LoopNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.MainProgramConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.MeasuredPositionConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.MeasuredWaypointNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.MoveNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PalletNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PatternNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PinConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.PinConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PlaceholderNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PopupNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.Pose6dConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.ProgramRootNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.ScriptNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.SetNodeConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.SetNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.SpecialSequenceNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.StackNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.SubProgramNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.SuppressedNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.TCPReferenceConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.ThreadNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.Tuple3dConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.VariableConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.VersionConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.WaitNodeConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.WaitNodeConversionStrategy_v3_1;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;
import gui.program.setnode.SetNode;
import gui.program.switchnode.CaseNodeConversionStrategy;
import gui.program.switchnode.SwitchNodeConversionStrategy;

import java.util.Set;

import javax.inject.Inject;

/**
 * Holds no per-serializer state, so one instance can configure several Serialization objects; each
 * call builds fresh strategy instances from the per-call arguments plus the injected fields.
 */
public class ProgramPersistenceRegistry {

	/**
	 * Injected set handed whole to AbstractProgramNodeConversionStrategyProxy in the current path
	 * only.
	 */
	private Set<ProgramComponentConversionStrategy> programNodeConverters;
	private ProgramContributionProvider programContributionProvider;
	/**
	 * Used only by the current ProgramRootNodeConversionStrategy; the legacy root strategy takes
	 * robotIdentificationProvider instead.
	 */
	private Set<MetaComponentConversionStrategy> metaDataConverters;
	/**
	 * Shared by both paths: each builds its own UntilNodeConversionStrategyBase over this same
	 * set.
	 */
	private Set<UntilTypeConversionStrategy> untilTypeConversionStrategies;
	/**
	 * Add-on strategies, registered only by the current path, after all built-in ones.
	 */
	private Set<RegisterProgramNodeConversionStrategy> programNodeConversionStrategies;
	/**
	 * Used to obtain objects that are not built with new here: SetNode strategies and the
	 * TextResource given to SuppressedNodeConversionStrategy.
	 */
	private Builder builder;
	/**
	 * Both paths call lastProvider() on it when registering, so the provider in use is fixed per
	 * call; the current path also passes the recipe itself on to
	 * MeasuredPositionConversionStrategy.
	 */
	private Recipe<KinematicsCalibration> calibrationRecipe;
	private KinematicsFactory kinematicsFactory;
	/**
	 * Needed only by the legacy _v3_0 IO and wait strategies.
	 */
	private IOService ioService;
	/**
	 * Needed only by the legacy root node strategy.
	 */
	private RobotIdentificationProvider robotIdentificationProvider;

	/**
	 * Dependency-injection constructor; it only stores the references it receives and performs no
	 * registration, so nothing is configured until one of the register methods runs.
	 */
	@Inject
	public ProgramPersistenceRegistry(Set<ProgramComponentConversionStrategy> programNodeConverters, ProgramContributionProvider programContributionProvider, Set<MetaComponentConversionStrategy> metaDataConverters, Set<UntilTypeConversionStrategy> untilTypeConversionStrategies, Set<RegisterProgramNodeConversionStrategy> programNodeConversionStrategies, Builder builder, @Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe, KinematicsFactory kinematicsFactory, IOService ioService, RobotIdentificationProvider robotIdentificationProvider) {
		this.programNodeConverters = programNodeConverters;
		this.programContributionProvider = programContributionProvider;
		this.metaDataConverters = metaDataConverters;
		this.untilTypeConversionStrategies = untilTypeConversionStrategies;
		this.programNodeConversionStrategies = programNodeConversionStrategies;
		this.builder = builder;
		this.calibrationRecipe = calibrationRecipe;
		this.kinematicsFactory = kinematicsFactory;
		this.ioService = ioService;
		this.robotIdentificationProvider = robotIdentificationProvider;
	}

	/**
	 * Register those conversion strategies which support the current serialization model.
	 *
	 * @param serializer the transfer encoder/decoder in process.
	 */
	public void registerCurrentConversionStrategies(Serialization serializer, UnmarshalledPositionRepresentationListener unmarshalledPositionRepresentationListener, EntityFactory entityFactory, ProgramReferenceService programReferenceService) {
		// Registers the strategies for the current format; entityFactory goes to the node
		// strategies that create entities, and programReferenceService to those that resolve named
		// references to program or installation objects.
		serializer.registerConversionStrategy(new VersionConversionStrategy());
		serializer.registerConversionStrategy(new Pose6dConversionStrategy());
		serializer.registerConversionStrategy(new NameReferenceConversionStrategy(programReferenceService));
		// Double-brace initialization: an anonymous subclass whose instance initializer calls add,
		// grouping three Variable strategies under the single Variable type. The captured
		// entityFactory and programReferenceService are the method parameters, so a new composite
		// is bound to each call's context.
		serializer.registerConversionStrategy(new CompositeConversionStrategy<Variable>(Variable.class) {
			{
				add(new ProgramVariableConversionStrategy(entityFactory));
				add(new GeomFeatureVariableConversionStrategy(programReferenceService));
				add(new InstallationVariableConversionStrategy(programReferenceService));
			}
		});
		// The expression node strategies take no constructor arguments, unlike the legacy IO
		// expression strategy which needs ioService and programReferenceService.
		serializer.registerConversionStrategy(new ExpressionCharNodeConversionStrategy());
		serializer.registerConversionStrategy(new ExpressionGeomFeatureNodeConversionStrategy());
		serializer.registerConversionStrategy(new ExpressionIONodeConversionStrategy());
		serializer.registerConversionStrategy(new ExpressionTokenNodeConversionStrategy());
		serializer.registerConversionStrategy(new ExpressionVariableNodeConversionStrategy());
		serializer.registerConversionStrategy(new ExpressionWaypointNodeConversionStrategy());
		serializer.registerConversionStrategy(new ExpressionBranchNodeConversionStrategy());

		// Receives the injected programNodeConverters set rather than an entity factory alone, so
		// node types converted through that set are reached via this proxy.
		serializer.registerConversionStrategy(new AbstractProgramNodeConversionStrategyProxy(entityFactory, programNodeConverters));
		serializer.registerConversionStrategy(new AnchoredSequenceNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new AssignmentNodeConversionStrategy(entityFactory));
		// TimerNodeConversionStrategy is registered only here; the legacy path has no counterpart,
		// just as CircleMove and SpecialSequence strategies appear only in the legacy path.
		serializer.registerConversionStrategy(new TimerNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new CallSubProgramNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new CaseNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new CommentNodeConversionStrategy(entityFactory));
		// The same contributable strategy class is used in both paths, built from the injected
		// programContributionProvider.
		serializer.registerConversionStrategy(new ContributableProgramNodeConversionStrategy(programContributionProvider));
		serializer.registerConversionStrategy(new DirectionNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new ImmiNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new FolderNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new EventNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new ForceNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new HaltNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new IfNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new InitVariablesNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new LoopNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new MainProgramConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new MoveNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new PalletNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new PatternNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new PlaceholderNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new PopupNodeConversionStrategy(entityFactory));
		// The root strategy also receives metaDataConverters, so metadata conversion for the root
		// depends on what was injected into that set.
		serializer.registerConversionStrategy(new ProgramRootNodeConversionStrategy(entityFactory, metaDataConverters));
		serializer.registerConversionStrategy(new ScriptNodeConversionStrategy(entityFactory));
		// Obtained from the builder instead of with new, so its dependencies come from the
		// builder; builder.get is cast to ConversionStrategy before registering.
		serializer.registerConversionStrategy((ConversionStrategy) builder.get(SetNodeConversionStrategy.class));
		serializer.registerConversionStrategy(new StackNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new SubProgramNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new SwitchNodeConversionStrategy(entityFactory));
		// The TextResource argument is looked up from the builder at each call; the legacy
		// SuppressedNode strategy is built without one.
		serializer.registerConversionStrategy(new SuppressedNodeConversionStrategy(entityFactory, (TextResource) builder.get(TextResource.class)));
		serializer.registerConversionStrategy(new ThreadNodeConversionStrategy(entityFactory));
		serializer.registerConversionStrategy(new WaitNodeConversionStrategy(entityFactory));
		// Built from the injected until-type strategies so until conditions of any registered type
		// go through this one registered strategy.
		serializer.registerConversionStrategy(new UntilNodeConversionStrategyBase(untilTypeConversionStrategies));
		serializer.registerConversionStrategy(new MoveDirectionNodePersistenceStrategy());
		// Created once and held in a local so that the very same instance is both registered and
		// handed to MeasuredPositionConversionStrategy below; a second instance would not share
		// its state. lastProvider() is read now, at registration time.
		WaypointRepresentationUpgradeHelper.CachingKinematicsCalibrationConversionStrategy kinematicsCalibrationConversionStrategy = new WaypointRepresentationUpgradeHelper.CachingKinematicsCalibrationConversionStrategy(calibrationRecipe.lastProvider(), kinematicsFactory);
		serializer.registerConversionStrategy(kinematicsCalibrationConversionStrategy);
		// Takes the shared calibration strategy, the caller's position listener and the
		// calibration recipe; the legacy counterpart receives only the calibration strategy.
		serializer.registerConversionStrategy(new MeasuredPositionConversionStrategy(kinematicsCalibrationConversionStrategy, unmarshalledPositionRepresentationListener, calibrationRecipe));
		serializer.registerConversionStrategy(new MeasuredWaypointNodeConversionStrategy(entityFactory));

		// Set up external conversion strategies
		for (RegisterProgramNodeConversionStrategy conversionStrategy : programNodeConversionStrategies) {
			serializer.registerConversionStrategy(conversionStrategy.getConversionStrategy());
		}
	}

	/**
	 * Register the legacy conversion strategies that will attempt to read and cope with older program formats.
	 *
	 * @param serializer the transfer encoder/decoder in process.
	 */
	public void registerLegacyConversionStrategies(Serialization serializer, UnmarshalledPositionRepresentationListener unmarshalledPositionRepresentationListener, EntityFactory entityFactory, ProgramReferenceService programReferenceService) {
		// Unlike the current path, which hands the listener to MeasuredPositionConversionStrategy,
		// the legacy path reports the G3 representation to the listener once, up front, before
		// registering any strategy.
		unmarshalledPositionRepresentationListener.positionRepresentationIdentified(UnmarshalledPositionRepresentationListener.PositionRepresentation.G3);
		serializer.registerConversionStrategy(new VersionConversionStrategy_v3_1());
		serializer.registerConversionStrategy(new Tuple3dConversionStrategy_v3_1());
		serializer.registerConversionStrategy(new Pose6dConversionStrategy_v3_1());
		// Groups the _v3_0 and _v3_1 readers for GeomFeatureReference under one registered type so
		// that both shapes of stored reference can be handled by a single entry; the PinReference
		// composite below follows the same pattern.
		serializer.registerConversionStrategy(new CompositeConversionStrategy<GeomFeatureReference>(GeomFeatureReference.class) {
			{
				add(new GeomFeatureReferenceConversionStrategy_v3_0(programReferenceService));
				add(new GeomFeatureReferenceConversionStrategy_v3_1(programReferenceService));
			}
		});
		serializer.registerConversionStrategy(new CompositeConversionStrategy<PinReference>(PinReference.class) {
			{
				add(new PinConversionStrategy_v3_0(programReferenceService));
				add(new PinConversionStrategy_v3_1(programReferenceService));
			}
		});
		// Registered only in the legacy path; the current path registers
		// NameReferenceConversionStrategy instead.
		serializer.registerConversionStrategy(new TCPReferenceConversionStrategy_v3_1(programReferenceService));
		// Extends the current Variable composite with VariableConversionStrategy_v3_0 in front;
		// the other three members are the same classes the current path uses.
		serializer.registerConversionStrategy(new CompositeConversionStrategy<Variable>(Variable.class) {{
			add(new VariableConversionStrategy_v3_0(entityFactory, programReferenceService));
			add(new ProgramVariableConversionStrategy(entityFactory));
			add(new GeomFeatureVariableConversionStrategy(programReferenceService));
			add(new InstallationVariableConversionStrategy(programReferenceService));
		}});
		serializer.registerConversionStrategy(new ExpressionCharNodeConversionStrategy_v3_1());
		serializer.registerConversionStrategy(new ExpressionGeomFeatureNodeConversionStrategy_v3_1());
		// Of the two IO readers, only the _v3_0 one needs ioService and programReferenceService;
		// the _v3_1 one takes no arguments.
		serializer.registerConversionStrategy(new CompositeConversionStrategy<ExpressionIONode>(ExpressionIONode.class) {{
			add(new ExpressionIONodeConversionStrategy_v3_0(ioService, programReferenceService));
			add(new ExpressionIONodeConversionStrategy_v3_1());
		}});
		serializer.registerConversionStrategy(new ExpressionTokenNodeConversionStrategy_v3_1());
		serializer.registerConversionStrategy(new ExpressionVariableNodeConversionStrategy_v3_1());
		serializer.registerConversionStrategy(new ExpressionWaypointNodeConversionStrategy_v3_1());
		// Kept in a local because the same instance must be both registered and passed to
		// ExpressionConversionStrategy_v3_1.
		ExpressionBranchNodeConversionStrategy_v3_1 expressionBranchNodeConversionStrategy = new ExpressionBranchNodeConversionStrategy_v3_1();
		serializer.registerConversionStrategy(expressionBranchNodeConversionStrategy);
		// The current path registers no separate expression strategy; this legacy one is wired to
		// the branch node strategy created just above.
		serializer.registerConversionStrategy(new ExpressionConversionStrategy_v3_1(expressionBranchNodeConversionStrategy));
		serializer.registerConversionStrategy(new AnchoredSequenceNodeConversionStrategy_v3_1(entityFactory));
		// The legacy assignment strategy also needs programReferenceService, which the current one
		// does not receive.
		serializer.registerConversionStrategy(new AssignmentNodeConversionStrategy_v3_1(entityFactory, programReferenceService));
		serializer.registerConversionStrategy(new CallSubProgramNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new CommentNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new ContributableProgramNodeConversionStrategy(programContributionProvider));
		serializer.registerConversionStrategy(new DirectionNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new ImmiNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new FolderNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new ForceNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new HaltNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new IfNodeConversionStrategy_3_1(entityFactory));
		serializer.registerConversionStrategy(new InitVariablesNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new LoopNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new MainProgramConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new MoveNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new PalletNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new PatternNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new PlaceholderNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new PopupNodeConversionStrategy_v3_1(entityFactory));
		// Takes robotIdentificationProvider in place of the metadata converters used by the
		// current root strategy.
		serializer.registerConversionStrategy(new ProgramRootNodeConversionStrategy_v3_1(entityFactory, robotIdentificationProvider));
		serializer.registerConversionStrategy(new ScriptNodeConversionStrategy_v3_1(entityFactory));
		// Both SetNode readers come from the builder, as in the current path, and are cast before
		// being added to the composite.
		serializer.registerConversionStrategy(new CompositeConversionStrategy<SetNode>(SetNode.class) {{
			add((ConversionStrategy) builder.get(SetNodeConversionStrategy_v3_0.class));
			add((ConversionStrategy) builder.get(SetNodeConversionStrategy_v3_1.class));
		}});
		serializer.registerConversionStrategy(new SpecialSequenceNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new CircleMoveNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new StackNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new SubProgramNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new SuppressedNodeConversionStrategy_v3_1(entityFactory));
		serializer.registerConversionStrategy(new ThreadNodeConversionStrategy_v3_1(entityFactory));
		// The _v3_0 wait reader needs programReferenceService and ioService in addition to the
		// entity factory; the _v3_1 reader needs only the factory.
		serializer.registerConversionStrategy(new CompositeConversionStrategy<WaitNode>(WaitNode.class) {{
			add(new WaitNodeConversionStrategy_v3_0(entityFactory, programReferenceService, ioService));
			add(new WaitNodeConversionStrategy_v3_1(entityFactory));
		}});
		serializer.registerConversionStrategy(new EventNodeConversionStrategy_v3_1(entityFactory));
		// The until and move-direction strategies are the same classes as in the current path, so
		// nodes of those kinds are converted identically in both configurations.
		serializer.registerConversionStrategy(new UntilNodeConversionStrategyBase(untilTypeConversionStrategies));
		serializer.registerConversionStrategy(new MoveDirectionNodePersistenceStrategy());
		// Same sharing rule as in the current path: one _v3_1 calibration strategy instance is
		// registered and also passed to both measured strategies that follow.
		WaypointRepresentationUpgradeHelper.CachingKinematicsCalibrationConversionStrategy_v3_1 kinematicsConversion = new WaypointRepresentationUpgradeHelper.CachingKinematicsCalibrationConversionStrategy_v3_1(calibrationRecipe.lastProvider(), kinematicsFactory);
		serializer.registerConversionStrategy(kinematicsConversion);
		serializer.registerConversionStrategy(new MeasuredPositionConversionStrategy_v3_1(kinematicsConversion));
		// The legacy measured waypoint strategy depends on the shared calibration strategy and the
		// reference service, whereas the current one takes only the entity factory.
		serializer.registerConversionStrategy(new MeasuredWaypointNodeConversionStrategy_v3_1(entityFactory, programReferenceService, kinematicsConversion));

		// NOTE: There is no upgrade/compatibility support for "External" (add-on) strategies.
	}
}
