/*
 * Wires the program part of the application into the injection framework. bind maps interfaces to
 * implementations, adds contributions to extension points, binds named component groups and node
 * providers, and ends by installing interceptors into static aspect holders. The static helpers
 * run against a built Builder: registerReferenceStrategies ties each reference class to its
 * handling strategy in ProgramReferenceService, which that service's lookups need, and
 * registerListeners makes every program undo or redo stop the running program. load only requests
 * two notifier instances, and forTestingRemoveInterceptors clears four of the static interceptors.
 */
package gui.program.services;

import gui.program.position.NullWaypointProviderImpl;
import gui.program.position.NullWaypointProvider;
import gui.program.ProgramInstallationHandlerImpl;
import gui.program.ProgramInstallationHandler;
import com.google.inject.name.Names;
import com.ur.injection.Binder;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.PersistComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.injection.Builder;
import com.ur.injection.IgnoreCallInterceptor;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.IgnoreNameChanges;
import com.ur.lang.naming.NameChange;
import com.ur.lang.naming.NameChangeAspect;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.polyscope.geomfeature.owner.FeatureReferenceOwnerManager;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.internaltcp.domain.TCPReferenceHandlingStrategy;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.PinReferenceHandlingStrategy;
import com.ur.polyscope.program.Program;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.CommentNode;
import com.ur.polyscope.program.nodes.FolderNode;
import com.ur.polyscope.program.nodes.home.HomeNode;
import com.ur.polyscope.program.nodes.move.MoveNode;
import com.ur.polyscope.program.nodes.move.MoveNodeNoTemplate;
import com.ur.polyscope.program.nodes.until.contribution.UntilNodeContribution;
import com.ur.polyscope.program.nodes.until.persistence.UntilTypeConversionStrategy;
import com.ur.polyscope.program.nodes.waypoint.WaypointNodeProvider;
import com.ur.polyscope.program.persist.ProgramComponentConversionStrategy;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeInterceptor;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoInterceptor;
import com.ur.polyscope.program.undoredo.UndoRedoService;
import com.ur.polyscope.viewfacade.program.ProgramReadonlyService;
import com.ur.polyscope.viewfacade.program.ProgramReadonlyServiceImpl;
import com.ur.polyscope.viewfacade.program.persistence.MetaComponentConversionStrategy;
import com.ur.polyscope.visualizer.programvisualization.VisualizerMotionData;
import com.ur.reference.ReferenceService;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;
import com.ur.util.URPropertyUtils;
import com.ur.util.URPropertyUtilsImpl;
import com.ur.view.naming.NameChangeInterceptor;
import com.ur.view.polyscope.interception.ProgramExecutionStateAspect;
import com.ur.view.polyscope.interception.UpdateReservedNameAspect;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.InstallationVariableReferenceHandlingStrategy;
import com.ur.view.variables.core.ProgramVariable;

import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.CircleMoveCardImpl;
import gui.commandpanels.EmptyCard;
import gui.commandpanels.EmptyCardImpl;
import gui.commandpanels.ForceCard;
import gui.commandpanels.ForceCardImpl;
import gui.commandpanels.MoveCard;
import gui.commandpanels.MoveCardImpl;
import gui.commandpanels.MoveDirectionCard;
import gui.commandpanels.MoveDirectionCardImpl;
import gui.commandpanels.PositionCard;
import gui.commandpanels.PositionCardImpl;
import gui.commandpanels.SetCard;
import gui.commandpanels.SetCardImpl;
import gui.commandpanels.SuppressedCard;
import gui.commandpanels.SuppressedCardImpl;
import gui.commandpanels.TimerCard;
import gui.commandpanels.TimerCardImpl;
import gui.commandpanels.WaitCard;
import gui.commandpanels.WaitCardImpl;
import gui.commandpanels.WaypointCard;
import gui.commandpanels.WaypointCardImpl;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.NewPatternCardImpl;
import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.NewSeekCardImpl;
import gui.commandpanels.wizards.SeekCard;
import gui.commandpanels.wizards.SeekCardImpl;
import gui.program.setnode.PayloadWithCog;
import gui.program.setnode.TcpSelection;
import gui.program.until.UntilCard;
import gui.program.until.UntilCardImpl;
import gui.polyscope.DashBoard;
import gui.polyscope.contribution.ProgramContributionEventNotifier;
import gui.polyscope.contribution.ProgramContributionTreeChangeNotifier;
import gui.program.ContributableProgramNode;
import gui.program.EntityFactory;
import gui.program.EntityFactoryImpl;
import gui.program.FileManagementProgramComponent;
import gui.program.FolderNodeProvider;
import gui.program.HomeNodeProvider;
import gui.program.MoveNodeNoTemplateProvider;
import gui.program.MoveNodeProvider;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramSelectionModel;
import gui.program.ProgramUndoRedoService;
import gui.program.ProgramUndoRedoServiceImpl;
import gui.program.TimerNamedEntitySource;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.UpdateReservedNameIntercepter;
import gui.program.calibration.KinematicConversion;
import gui.program.calibration.KinematicConversionModel;
import gui.program.calibration.KinematicConversionModelImpl;
import gui.program.calibration.KinematicDataComponent;
import gui.program.calibration.KinematicPersistenceStrategy;
import gui.program.calibration.KinematicPersistenceStrategyImpl;
import gui.program.persistence.FileManagementComponentConversionStrategy;
import gui.program.persistence.ProgramMetaDataComponentConversionStrategy;
import gui.program.preamble.MoveDirectionNodePreambleScriptGenerator;
import gui.program.preamble.ProgramNodePreambleScriptGenerator;
import gui.program.preamble.TimerNodePreambleScriptGenerator;
import gui.program.preamble.WaypointNodePreambleScriptGenerator;
import gui.program.services.geom.FeatureReferenceOwnerManagerImpl;
import gui.program.services.geom.GeomFeatureReference;
import gui.program.services.geom.GeomFeatureReferenceHandlingStrategy;
import gui.program.switchnode.SwitchVariableNameProvider;
import gui.program.switchnode.SwitchVariableNameProviderImpl;
import gui.program.until.contribution.UntilContactDetectionNodeContribution;
import gui.program.until.contribution.UntilDistanceNodeContribution;
import gui.program.until.contribution.UntilExpressionNodeContribution;
import gui.program.until.contribution.UntilIONodeContribution;
import gui.program.until.contribution.UntilNodeRenderer;
import gui.program.until.contribution.UntilReachedWaypointNodeContribution;
import gui.program.until.types.UntilContactDetectionConversionStrategy;
import gui.program.until.types.UntilDistanceConversionStrategy;
import gui.program.until.types.UntilExpressionConversionStrategy;
import gui.program.until.types.UntilIOConversionStrategy;
import gui.program.until.types.UntilIONode;
import gui.program.until.types.UntilReachedWaypointConversionStrategy;
import gui.program.until.types.infrastructure.AnalogInputPanel;
import gui.program.until.types.infrastructure.DigitalInputPanel;
import gui.program.until.types.infrastructure.UntilIONodeViewPart;

import org.aopalliance.intercept.MethodInterceptor;

/**
 * As a ServicesBinder, bind declares the bindings and load receives a Builder to request instances
 * from.
 */
public class ProgramServiceBinding implements ServicesBinder
{
   /**
    * Bindings kept in their own static group; bind calls it just before installing interceptors,
    * so each bind also makes these bindings.
    */
   public static void bindG5(Binder binder)
   {
      binder.bindClass(EntityFactory.class, EntityFactoryImpl.class);
      binder.bindClass(KinematicConversionModel.class, KinematicConversionModelImpl.class);
      binder.bindClass(GeomFeatureVariableHandlingStrategy.class, GeomFeatureVariableHandlingStrategyImpl.class);
      binder.bindClass(KinematicPersistenceStrategy.class,KinematicPersistenceStrategyImpl.class);
      // Contact detection is the one Until type whose node contribution is added here rather than
      // beside the others in bind; its conversion strategy is added in bind.
      binder.bindToExtensionPoint(UntilNodeContribution.class, UntilContactDetectionNodeContribution.class);
   }


   /**
    * The aspects hold their interceptors in static state, so setting them to null affects every
    * later call in the process, not just those of one binder.
    */
   public static void forTestingRemoveInterceptors()
   {
      NameChangeAspect.setInterceptor(null);
      ProgramEntitiesChangeAspect.setInterceptor(null);
      ProgramUndoRedoAspect.setInterceptor(null);
      ProgramExecutionStateAspect.setInterceptor(null);
   }


   /**
    * Needs a Builder that can already supply ProgramReferenceService and every strategy requested
    * here. Each registerReferenceStrategy call pairs the reference class used as the lookup key,
    * such as PinReference.class in getPinReference, with the strategy that resolves it; without
    * the pairing the getter for that class has no strategy to consult.
    */
   public static void registerReferenceStrategies(Builder builder)
   {
      ProgramReferenceService referenceService = builder.get(ProgramReferenceService.class);
      referenceService.registerReferenceStrategy(GeomFeatureReference.class,
            builder.get(GeomFeatureReferenceHandlingStrategy.class));
      referenceService.registerReferenceStrategy(GeomFeatureVariable.class,
            builder.get(GeomFeatureVariableHandlingStrategy.class));
      referenceService.registerReferenceStrategy(InstallationVariableReference.class,
            builder.get(InstallationVariableReferenceHandlingStrategy.class));
      referenceService.registerReferenceStrategy(PinReference.class, 
    		  builder.get(PinReferenceHandlingStrategy.class));
      referenceService.registerReferenceStrategy(TCPReference.class, 
  		  builder.get(TCPReferenceHandlingStrategy.class));
      referenceService.registerReferenceStrategy(ProgramVariable.class, 
  		  builder.get(ProgramVariableHandlingStrategy.class));
   }


   public static void registerListeners(Builder builder)
   {
      ProgramUndoRedoService undoRedoService = builder.get(ProgramUndoRedoService.class);
      // The listener ignores which action or object is involved: any undo or redo of program nodes
      // stops the program through DashBoard.
      undoRedoService.addListener(new UndoRedoListener<AbstractProgramNode>()
      {

         @Override
         public void perform(ReversibleAction action, Reversible<AbstractProgramNode> reversible)
         {
            DashBoard.stopProgram();
         }
      });
   }


   @Override
   public void bind(Binder binder)
   {
      // A fresh StubConversionStrategy instance, not a class, is contributed to the program
      // component conversion strategies.
      binder.bindToExtensionPoint(ProgramComponentConversionStrategy.class, new StubConversionStrategy());
      binder.bindClass(ProgramInteraction.class, ProgramInteractionImpl.class);

      // The concrete command cards of the abstract cards that the program nodes name
      binder.bindClass(CircleMoveCard.class, CircleMoveCardImpl.class);
      binder.bindClass(EmptyCard.class, EmptyCardImpl.class);
      binder.bindClass(ForceCard.class, ForceCardImpl.class);
      binder.bindClass(MoveCard.class, MoveCardImpl.class);
      binder.bindClass(MoveDirectionCard.class, MoveDirectionCardImpl.class);
      binder.bindClass(PositionCard.class, PositionCardImpl.class);
      binder.bindClass(SetCard.class, SetCardImpl.class);
      binder.bindClass(SuppressedCard.class, SuppressedCardImpl.class);
      binder.bindClass(TimerCard.class, TimerCardImpl.class);
      binder.bindClass(WaitCard.class, WaitCardImpl.class);
      binder.bindClass(WaypointCard.class, WaypointCardImpl.class);
      binder.bindClass(NewPatternCard.class, NewPatternCardImpl.class);
      binder.bindClass(NewSeekCard.class, NewSeekCardImpl.class);
      binder.bindClass(SeekCard.class, SeekCardImpl.class);
      binder.bindClass(UntilCard.class, UntilCardImpl.class);
      // The payload and TCP that a Set node sets: its settings, their persistence and their part of its card
      binder.bindClassWithQualifier(DomainComponent.class, PayloadWithCog.class, Names.named("payload-with-cog"));
      binder.bindClassWithQualifier(PersistComponent.class, PayloadWithCog.Persist.class, Names.named("payload-with-cog"));
      binder.bindClassWithQualifier(ViewComponent.class, PayloadWithCog.View.class, Names.named("payload-with-cog"));
      binder.bindClassWithQualifier(DomainComponent.class, TcpSelection.class, Names.named("tcp-reference"));
      binder.bindClassWithQualifier(ConversionStrategy.class, TcpSelection.Persist.class, Names.named("tcp-reference"));
      binder.bindClassWithQualifier(ViewComponent.class, TcpSelection.View.class, Names.named("tcp-reference"));

      // The IfAbsent forms bind only when no binding exists yet for the key, so a binding made
      // earlier for the plain or the Program-qualified undo/redo service wins over this one.
      binder.<ProgramUndoRedoService, ProgramUndoRedoServiceImpl>bindClassIfAbsent(ProgramUndoRedoService.class, ProgramUndoRedoServiceImpl.class);
      binder.<UndoRedoService, ProgramUndoRedoServiceImpl>bindClassWithQualifierIfAbsent(UndoRedoService.class, ProgramUndoRedoServiceImpl.class, Program.class);

      binder.bindClass(URPropertyUtils.class, URPropertyUtilsImpl.class);
      // The Program-qualified ReferenceService and ProgramReferenceService both resolve to
      // ProgramReferenceServiceImpl, so code asking for either gets that implementation.
      binder.bindClassWithQualifier(ReferenceService.class, ProgramReferenceServiceImpl.class, Program.class);
      binder.bindClass(ProgramReferenceService.class, ProgramReferenceServiceImpl.class);
      binder.bindClass(FeatureReferenceOwnerManager.class, FeatureReferenceOwnerManagerImpl.class);
      binder.bindClass(ProgramReadonlyService.class, ProgramReadonlyServiceImpl.class);
      binder.bindClass(ProgramInstallationHandler.class, ProgramInstallationHandlerImpl.class);
      binder.bindClass(NullWaypointProvider.class, NullWaypointProviderImpl.class);

      // The implementation is named in full because the simple name CommentNode already refers to
      // the imported key type; WaypointNodeProvider below is qualified for the same reason.
      binder.bindClass(CommentNode.class, gui.program.CommentNode.class);
      // These node types come from provider classes instead of direct class bindings.
      binder.bindProvider(FolderNode.class, FolderNodeProvider.class);
      binder.bindProvider(MoveNode.class, MoveNodeProvider.class);
      binder.bindProvider(MoveNodeNoTemplate.class, MoveNodeNoTemplateProvider.class);
      binder.bindClass(WaypointNodeProvider.class,
            gui.program.WaypointNodeProvider.class);

      binder.bindClass(SwitchVariableNameProvider.class, SwitchVariableNameProviderImpl.class);
      binder.bindProvider(HomeNode.class, HomeNodeProvider.class);
      // Bound to the single constant instance ForceNode.Extension.NULL instead of a class.
      binder.bindInstance(gui.program.ForceNode.Extension.class, gui.program.ForceNode.Extension.NULL);

      // Static bindings are requested for KinematicConversion here and for
      // ContributableProgramNode further down, rather than instance bindings.
      binder.requestStaticBinding(KinematicConversion.class);
      // Five components join the ProgramComponent extension point; the two meta component
      // conversion strategies below cover the file management and metadata components among them.
      binder.bindToExtensionPoint(ProgramComponent.class, ProgramMetaDataComponent.class);
      binder.bindToExtensionPoint(ProgramComponent.class, KinematicDataComponent.class);
      binder.bindToExtensionPoint(ProgramComponent.class, ProgramSelectionModel.class);
      binder.bindToExtensionPoint(ProgramComponent.class, FileManagementProgramComponent.class);
      binder.bindToExtensionPoint(ProgramComponent.class, UpdateExecutionFlowComponent.class);
      binder.bindToExtensionPoint(MetaComponentConversionStrategy.class, FileManagementComponentConversionStrategy.class);
      binder.bindToExtensionPoint(MetaComponentConversionStrategy.class, ProgramMetaDataComponentConversionStrategy.class);
      
      
      // Each Until type comes as a node contribution plus a conversion strategy: distance, reached
      // waypoint and expression here with their strategies below, contact detection with its
      // contribution in bindG5 and its strategy below, and IO further down with both together.
      binder.bindToExtensionPoint(UntilNodeContribution.class, UntilDistanceNodeContribution.class);
      binder.bindToExtensionPoint(UntilNodeContribution.class, UntilReachedWaypointNodeContribution.class);
      binder.bindToExtensionPoint(UntilNodeContribution.class, UntilExpressionNodeContribution.class);
      // Until nodes also get their own tree renderer and an extra card contribution.
      binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, UntilNodeRenderer.class);
      binder.bindToExtensionPoint(com.ur.polyscope.program.nodes.ProgramNodeCardContribution.class, gui.commandpanels.AddUntilCardContribution.class);
      binder.bindToExtensionPoint(UntilTypeConversionStrategy.class, UntilDistanceConversionStrategy.class);
      binder.bindToExtensionPoint(UntilTypeConversionStrategy.class, UntilReachedWaypointConversionStrategy.class);
      binder.bindToExtensionPoint(UntilTypeConversionStrategy.class, UntilExpressionConversionStrategy.class);
      binder.bindToExtensionPoint(UntilTypeConversionStrategy.class, UntilContactDetectionConversionStrategy.class);
      
      // Preamble script generators are contributed for move direction, timer and waypoint nodes
      // only.
      binder.bindToExtensionPoint(ProgramNodePreambleScriptGenerator.class, MoveDirectionNodePreambleScriptGenerator.class);
      binder.bindToExtensionPoint(ProgramNodePreambleScriptGenerator.class, TimerNodePreambleScriptGenerator.class);
      binder.bindToExtensionPoint(ProgramNodePreambleScriptGenerator.class, WaypointNodePreambleScriptGenerator.class);
      
      binder.bindToExtensionPoint(UntilTypeConversionStrategy.class, UntilIOConversionStrategy.class);
      binder.bindToExtensionPoint(UntilNodeContribution.class, UntilIONodeContribution.class);
      // Keyed contributions: the IOType value picks the UntilIONodeViewPart panel, DIGITAL_INPUT
      // giving DigitalInputPanel and ANALOG_INPUT giving AnalogInputPanel.
      binder.bindKeyToExtensionPoint(UntilIONode.IOType.DIGITAL_INPUT, UntilIONodeViewPart.class, DigitalInputPanel.class);
      binder.bindKeyToExtensionPoint(UntilIONode.IOType.ANALOG_INPUT, UntilIONodeViewPart.class, AnalogInputPanel.class);
      
      // For timer variable names
      binder.bindToExtensionPoint(NamedEntitySource.class, TimerNamedEntitySource.class);
      
      // MotionData is not imported, so it resolves to the class of that name in this package.
      binder.bindClass(VisualizerMotionData.class, MotionData.class);
      binder.requestStaticBinding(ContributableProgramNode.class);
      bindG5(binder);

      createInterceptors(binder);
   }

   /**
    * Each interceptor goes through binder.injectWhenReady, and the returned object, cast to
    * MethodInterceptor, is what the static aspect receives; the aspects are process-wide, so a
    * second bind replaces the interceptors set by the first.
    */
   private void createInterceptors(Binder binder) {
      // This name change interceptor is never installed alone: NameChangeAspect receives the
      // IgnoreCallInterceptor that wraps it together with IgnoreNameChanges.
      MethodInterceptor nameChangeInterceptor = (MethodInterceptor) binder.injectWhenReady(new NameChangeInterceptor(NameChange.class, null));
      
      NameChangeAspect.setInterceptor((MethodInterceptor) binder.injectWhenReady(new IgnoreCallInterceptor(IgnoreNameChanges.class,nameChangeInterceptor)));
      UpdateReservedNameAspect.setIntercepter((MethodInterceptor) binder.injectWhenReady(new UpdateReservedNameIntercepter()));
      ProgramUndoRedoAspect.setInterceptor((MethodInterceptor) binder.injectWhenReady(new ProgramUndoRedoInterceptor()));
      ProgramEntitiesChangeAspect.setInterceptor((MethodInterceptor) binder.injectWhenReady(new ProgramEntitiesChangeInterceptor()));
   }


   @Override
   public void load(Builder builder)
   {
      // The returned instances are discarded; the calls only make the builder create the two
      // notifiers during load.
      builder.get(ProgramContributionTreeChangeNotifier.class);
      builder.get(ProgramContributionEventNotifier.class);
   }
}
