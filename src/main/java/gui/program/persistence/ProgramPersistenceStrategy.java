/*
 * Reads and writes a program tree as XML through the serialization facade. Writing stamps the save
 * versions into the metadata component, registers the current conversion strategies and
 * serializes. Reading passes through two around-advice layers: unmarshal hands
 * ProgramUndoRedoAspect a closure that runs unmarshalWithAspect, which hands NameChangeAspect a
 * closure that runs unmarshalWithConversions, where the parsing happens. The one piece of per-load
 * state, lastLoadedPositionRepresentation, is cleared before each parse, may be set through
 * positionRepresentationIdentified during the parse, and is consumed by postUnmarshal to decide
 * whether waypoints get upgraded.
 */
package gui.program.persistence;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.lang.naming.IgnoreNameChanges;
import com.ur.lang.naming.NameChangeAspect;
import com.ur.polyscope.persistence.Serialization;
import com.ur.polyscope.persistence.SerializationFacade;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.version.urversion.URVersionProvider;

import gui.polyscope.program.InsertNodeStrategy;
import gui.program.EntityFactory;
import gui.program.MoveNode;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramRootNode;
import gui.program.expression.persistence.UnresolvedWaypoints;
import gui.program.services.ProgramReferenceService;
import gui.tools.PersistStrategy;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ProgramPersistenceStrategy implements UnmarshalledPositionRepresentationListener,
                                                          PersistStrategy<ProgramRootNode> {
  protected final EntityFactory entityFactory;
  protected final ProgramReferenceService programReferenceService;
  private final URVersionProvider urVersionProvider;
  private final WaypointRepresentationUpgradeHelper waypointRepresentationUpgradeHelper;
  private final Builder builder;
  private ProgramPersistenceRegistry programPersistenceRegistry;

  /**
   * Null means no representation was reported during the current load, which makes postUnmarshal
   * fall back to checking the saved versions.
   */
  private PositionRepresentation lastLoadedPositionRepresentation = null;

  /**
   * Describes the execution of unmarshal; built once in ajc$preClinit and combined with the
   * instance and reader on every call.
   */
  private static JoinPoint.StaticPart unmarshalJoinPoint;

  static {
    // Runs in the static initializer so unmarshalJoinPoint exists before any instance can call
    // unmarshal.
    ajc$preClinit();
  }

  @Inject
  ProgramPersistenceStrategy(EntityFactory entityFactory,
                             ProgramReferenceService programReferenceService,
                             URVersionProvider urVersionProvider,
                             Builder builder,
                             ProgramPersistenceRegistry programPersistenceRegistry) {
    this.entityFactory = entityFactory;
    this.programReferenceService = programReferenceService;
    this.urVersionProvider = urVersionProvider;
    this.builder = builder;
    this.programPersistenceRegistry = programPersistenceRegistry;
    // Built here from the same factory and reference service rather than injected, so it always
    // works on the same entities as this strategy.
    this.waypointRepresentationUpgradeHelper =
      new WaypointRepresentationUpgradeHelper(entityFactory, programReferenceService);
  }

  @Override
  public void marshal(ProgramRootNode toMarshal, Writer writer) {

    // before persisting: set the 'last stored in' version in the program properties object
    // note: this will always write the version that the GUI stores the program in.
    ProgramMetaDataComponent programMetaDataComponent = toMarshal.getComponent(ProgramMetaDataComponent.class);
    programMetaDataComponent.setLastSavedInVersion(urVersionProvider.getMarketingVersion());
    // Program format version 2 is nonzero, so files written here take the no-upgrade branch of
    // postUnmarshal's version check when no position representation is reported.
    programMetaDataComponent.setLastSavedInPolyscopeProgramVersion(2);

    Serialization marshaller = SerializationFacade.createMarshaller();
    marshaller.fromClass(this.getClass());

    // Writing always uses the current strategies; legacy strategies are only chosen on read, for
    // input without a readable version.
    registerCurrentConversionStrategies(marshaller);

    marshaller.toXML(toMarshal, writer);
  }

  @Override
  @IgnoreNameChanges
  @IgnoreProgramChanges
  public ProgramRootNode unmarshal(Reader reader) throws IOException {
    // The instance serves as both this and target, and the reader is the single argument.
    JoinPoint joinPoint = Factory.makeJP(unmarshalJoinPoint, this, this, reader);
    ProgramUndoRedoAspect undoRedoAspect = ProgramUndoRedoAspect.aspectOf();
    // The array order must match the casts in ProgramPersistenceStrategy$AjcClosure3.run:
    // strategy, reader, join point.
    AroundClosure closure = new ProgramPersistenceStrategy$AjcClosure3(new Object[]{this, reader, joinPoint});
    // 69648 are the AspectJ closure flags for this join point
    ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
    Object result;
    try {
      // The undo/redo advice gets the proceeding join point; when it proceeds, the closure runs
      // unmarshalWithAspect and its result comes back here.
      result = undoRedoAspect.aroundAnnotatedMethod(proceedingJoinPoint);
      closure.unlink();
    } catch (Throwable e) {
      // Unlinking on the failure path as well keeps the closure from staying linked after the
      // advice throws.
      closure.unlink();
      // Rethrows the original throwable unchanged, so an IOException from reading reaches the
      // caller as itself.
      throw sneakyThrow(e);
    }
    return (ProgramRootNode) result;
  }

  /**
   * Adds an init-variables node when the main program has init variables enabled but the root
   * reports none. The node is placed with the after-placement strategy at index 0 relative to the
   * root's first child, and the main program is then selected.
   */
  private void updateLegacyInitVars(ProgramRootNode program) {
    if (program.getMainProgram().isInitVarsEnabled() && !program.hasInitVariables()) {
      InsertNodeStrategy strategy = new InsertNodeStrategy.AfterPlacementStrategy(entityFactory, builder.get(TextResource.class));
      // The cast requires the root's first child to be an AbstractProgramNode.
      strategy.insertChild(entityFactory.createInitVariablesNode(), (AbstractProgramNode) program.getFirstChild(), 0);
      ProgramSelectionModel programSelectionModel = program.getComponent(ProgramSelectionModel.class);
      programSelectionModel.setSelected(program.getMainProgram());
    }
  }

  /**
   * Fixes up move nodes, substitutes unresolved waypoints, then decides whether to upgrade
   * waypoints. The base-feature adjustment is a separate check, so a program saved in 3.x with no
   * reported representation gets both the upgrade and the adjustment.
   */
  void postUnmarshal(ProgramRootNode result) {
    adjustMovePRecalculateFlag(result);
    UnresolvedWaypoints.substitute(result);
    URVersion lastSavedInVersion = result.getComponent(ProgramMetaDataComponent.class).getLastSavedInVersion();
    int lastSavedInPolyscopeProgramVersion = result.getComponent(ProgramMetaDataComponent.class).getLastSavedInPolyscopeProgramVersion();
    boolean upgradeProgram;
    if (lastLoadedPositionRepresentation == null) {
      // historical loading behaviour
      if (lastSavedInVersion.getMajorVersion() >= 5 || lastSavedInPolyscopeProgramVersion != 0) {
        upgradeProgram = false;
      } else {
        upgradeProgram = true;
      }
    } else { // new code path via UnmarshalledPositionRepresentationListener
      // Once a representation has been reported, only G3 triggers the upgrade, whatever the saved
      // version.
      upgradeProgram = (lastLoadedPositionRepresentation == PositionRepresentation.G3);
    }
    if (upgradeProgram) {
      // The component is attached before the helper runs on the tree.
      result.setComponent(new UpgradeWaypointsComponent());
      waypointRepresentationUpgradeHelper.upgradeProgram(result);
    }
    // programs saved before 5.5 get their waypoints adjusted for base features
    if (lastSavedInVersion.getMajorVersion() < 5 || (lastSavedInVersion.getMajorVersion() == 5 && lastSavedInVersion.getMinorVersion() < 5)) {
      waypointRepresentationUpgradeHelper.adjustWaypointsWithBaseFeature(result);
    }
  }

  /**
   * For programs saved before 3.1, the breadth-first walk visits every node, including the root,
   * and sets use-active-TCP on each MoveNode flagged as a process move.
   */
  private void adjustMovePRecalculateFlag(ProgramRootNode result) {
    if (URVersion.isLessThan(result.getComponent(ProgramMetaDataComponent.class).getLastSavedInVersion(), URVersion.POLYSCOPE_VERSION_3_1)) {
      Enumeration<?> nodes = result.breadthFirstEnumeration();
      while (nodes.hasMoreElements()) {
        Object each = nodes.nextElement();
        if (each instanceof MoveNode && ((MoveNode)each).isProcessMove()) {
          MoveNode moveNode = ((MoveNode)each);
          moveNode.setUseActiveTCP(true);
        }
      }
      return;
    }
  }

  @Override
  public void positionRepresentationIdentified(PositionRepresentation positionRepresentation) {
    // The value stays until the next unmarshalWithConversions clears it.
    lastLoadedPositionRepresentation = positionRepresentation;
  }

  public void registerCurrentConversionStrategies(Serialization serializer) {
    // Passes this instance along, which gives the registered strategies a way to reach this
    // listener.
    programPersistenceRegistry.registerCurrentConversionStrategies(serializer, this, entityFactory, programReferenceService);
  }

  public void registerLegacyConversionStrategies(Serialization serializer) {
    programPersistenceRegistry.registerLegacyConversionStrategies(serializer, this, entityFactory, programReferenceService);
  }

  /**
   * Does the actual parse. The order is: clear per-load state, read the version, choose the
   * strategies, parse, patch init variables, assign the root, post-process.
   */
  static final ProgramRootNode unmarshalWithConversions(ProgramPersistenceStrategy strategy, Reader reader, JoinPoint thisJoinPoint) {
    try {
      // Clearing first stops a representation from an earlier load from steering this load's
      // upgrade decision.
      strategy.lastLoadedPositionRepresentation = null;
      VersionReader versionReader = new VersionReader();
      // From here on the returned reader, not the original one, must be parsed.
      reader = versionReader.readVersionAndPushBack(reader);
      URVersion version = versionReader.getVersion();

      ProgramRootNode result;
      Serialization unmarshaller = SerializationFacade.createUnmarshaller();
      unmarshaller.fromClass(strategy.getClass());
      // A null version means none was found, so the legacy conversion strategies are registered
      // instead of the current ones.
      if (version == null) {
        strategy.registerLegacyConversionStrategies(unmarshaller);
      } else {
        strategy.registerCurrentConversionStrategies(unmarshaller);
      }
      result = (ProgramRootNode) unmarshaller.fromXML(reader);

      strategy.updateLegacyInitVars(result);

      // Runs after the init-variables node is inserted, so the root is assigned on the complete
      // tree before postUnmarshal inspects it.
      ProgramRootNode.setProgramRoot(result, result);

      strategy.postUnmarshal(result);

      return result;
    } catch (Throwable e) {
      // Checked exceptions pass through unchanged even though this method declares none.
      throw sneakyThrow(e);
    }
  }

  /**
   * The name-change layer between the undo/redo advice and the parse; NameChangeAspect receives a
   * closure whose run calls unmarshalWithConversions.
   */
  static final ProgramRootNode unmarshalWithAspect(ProgramPersistenceStrategy strategy, Reader reader, JoinPoint thisJoinPoint) {
    NameChangeAspect nameChangeAspect = NameChangeAspect.aspectOf();
    // Order must match the casts in ProgramPersistenceStrategy$AjcClosure1.run.
    AroundClosure closure = new ProgramPersistenceStrategy$AjcClosure1(new Object[]{strategy, reader, thisJoinPoint});
    ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
    Object result;
    try {
      result = nameChangeAspect.aroundAnnotatedMethod(proceedingJoinPoint);
      closure.unlink();
    } catch (Throwable e) {
      closure.unlink();
      throw sneakyThrow(e);
    }
    return (ProgramRootNode) result;
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("ProgramPersistenceStrategy.java", ProgramPersistenceStrategy.class);
    // Signature of the public unmarshal(Reader) method, which throws IOException and returns
    // ProgramRootNode.
    unmarshalJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unmarshal", "gui.program.persistence.ProgramPersistenceStrategy", "java.io.Reader", "reader", "java.io.IOException", "gui.program.ProgramRootNode"), 66);
  }

  // rethrows any throwable without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The declared RuntimeException return type lets callers write throw sneakyThrow(e), so the
    // compiler sees the branch end; the method itself never returns.
    throw (T) thrown;
  }
}
