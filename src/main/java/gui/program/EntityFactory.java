/*
 * Declares, as a deprecated interface, the operations that build program-tree nodes, program and
 * installation variables, and whole-program templates. Each node kind has its own creation method
 * returning that kind's type. Besides creation, it offers a suppress/unpack pair, two void methods
 * that retype a pattern or stack node, and access to the naming service.
 */
package gui.program;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.immi.node.CorePullersInNode;
import com.ur.polyscope.immi.node.CorePullersOutNode;
import com.ur.polyscope.immi.node.EjectorBackNode;
import com.ur.polyscope.immi.node.EjectorForwardNode;
import com.ur.polyscope.immi.node.FreeToMouldNode;
import com.ur.polyscope.immi.node.ImmiNode;
import com.ur.polyscope.immi.node.StartupCheckNode;
import com.ur.polyscope.immi.node.WaitForItemNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.direction.MoveDirectionNode;
import gui.program.position.WaypointNode;
import gui.program.services.GeomFeatureVariable;
import gui.program.setnode.SetNode;
import gui.program.switchnode.CaseNode;
import gui.program.switchnode.SwitchNode;
import gui.program.until.UntilNode;

import java.util.List;

/**
 * This is the factory responsible for instantiation of program nodes.
 */
@Deprecated
public interface EntityFactory {
    public ThreadNode createThreadNode();
    public SubProgramNode createSubProgramNode();
    public ProgramVariable createVariable();
    public ProgramVariable createLoopVariable();
    public ProgramVariable createCountVariable();
    public ProgramVariable createPoseVariable();
    public ProgramVariable createTimerVariable();
    /**
     * Overload of the no-argument timer variable method that also takes a base name string.
     */
    public ProgramVariable createTimerVariable(String baseName);
    /**
     * The type of the variable is chosen by a string here, as in the geometry feature variant on
     * the next line.
     */
    public ProgramVariable createVariable(String typeString);
    public GeomFeatureVariable createGeomFeatureVariable(String typeString);
    public InstallationVariable createInstallationVariable(String containerType, String name);

    public WaypointNode createWaypointNode();
    public UntilNode createUntilNode();
    public SetNode createSetNode();
    public AssignmentNode createAssignmentNode();
    public TimerNode createTimerNode();
    public CallSubProgramNode createCallSubProgramNode();
    public CommentNode createCommentNode();
    public EventNode createEventNode();
    public FolderNode createFolderNode();
    public ForceNode createForceNode();
    public HaltNode createHaltNode();
    public IfNode createIfNode();
    /**
     * The if, else-if and else methods all return IfNode, so the branch kind does not show in the
     * static type.
     */
    public IfNode createElseIfNode();
    public IfNode createElseNode();
    public InitVariablesNode createInitVariablesNode();
    public MainProgram createMainProgram();
    public MoveNode createMoveNode();
    /**
     * Variant that also takes a MoveChildNode argument.
     */
    public MoveNode createMoveNode(MoveChildNode node);
    public PlaceholderNode createPlaceholderNode();
    public PopupNode createPopupNode();
    public ProgramRootNode createProgramRootNode();
    public ScriptNode createScriptNode();
    public StackNode createStackNode();
    public SwitchNode createSwitch();
    /**
     * Cases are requested by an int index, while createDefaultCase takes no index.
     */
    public CaseNode createCase(int index);
    public CaseNode createDefaultCase();
    public WaitNode createWaitNode();
    public LoopNode createLoopNode();
    /**
     * Wraps any AbstractProgramNode, while unpackSuppressedNode returns a List of
     * AbstractProgramNode for a SuppressedNode.
     */
    public SuppressedNode createSuppressedNode(AbstractProgramNode toSuppress);
    public List<AbstractProgramNode> unpackSuppressedNode(SuppressedNode node);
    public DirectionNode createDirectionNode();
    public MoveDirectionNode createMoveDirectionNode();
    public PalletNode createPalletNode();
    public PatternNode createPatternNode();
    public AnchoredSequenceNode createAnchoredSequenceNode();


    /**
     * Each of the three template getters returns a whole ProgramRootNode rather than a child node.
     */
    public ProgramRootNode getEmptyProgramTemplate();
    public ProgramRootNode getPickAndPlaceTemplate();
    public ProgramRootNode getImmiTemplate();

    public StartupCheckNode createStartupCheckNode();
    public WaitForItemNode createWaitForItemNode();
    public EjectorForwardNode createEjectorForwardNode();
    public EjectorBackNode createEjectorBackNode();
    public FreeToMouldNode createFreeToMouldNode();
    public CorePullersInNode createCorePullersInNode();
    public CorePullersOutNode createCorePullersOutNode();
    /**
     * The class token fixes the return type X, which must extend ImmiNode.
     */
    public <X extends ImmiNode> X createImmiNode(Class<X> clazz);

    public SpecialSequenceNode createSpecialSequenceNode();
    public SpecialSequenceNode createBeforeStartNode();
    public SpecialSequenceNode createBeforePointNode();
    public SpecialSequenceNode createAfterEndNode();

    public CircleMoveNode createCircleMoveNode();
    public CircleMoveNode createEmptyCircleMoveNode();

    /**
     * Takes the node with a value of its nested Type enum and returns nothing.
     */
    public void setDimensionalityAndAdjustNodes(PatternNode node, PatternNode.Type newType);
    public void setTypeAndAdjustNodes(StackNode node, StackNode.Type newType);

    public NamingService getNamingService();

}
