/*
 * Holds a sequence of waypoint children that the program places relative to an anchor pose,
 * together with a name and a chosen anchor waypoint. The anchor pose variable, speed and
 * acceleration are looked up from the surrounding tree: a PatternNode or a parent StackNode.
 * Script generation passes that pose variable's name to each fixed waypoint child. Both setters
 * hand their change to ProgramUndoRedoAspect through a closure that later calls the matching
 * static Impl method. The node counts as undefined when no anchor is chosen, or, in newer
 * programs, when the anchor is not in its own subtree.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.wizards.PatternSequenceCard;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Sequence of waypoints placed relative to an anchor pose, which is provided by a
 * preceding pattern node or by an enclosing stack node.
 */

public class AnchoredSequenceNode extends MotionDefiningNode implements WizardNode {
        
    /**
     * Programs created before this version skip the check that the anchor waypoint lies inside
     * this node's subtree.
     */
    private static final URVersion OLD_ANCHOR_DEFINED_VERSION = URVersion.POLYSCOPE_VERSION_3_1;

    /**
     * Describes the setName execution; built once in initJoinPoints and reused for every join
     * point that setName creates.
     */
    private static JoinPoint.StaticPart setNameStaticPart;

    /**
     * Describes the setAnchorWaypointNode execution; built once in initJoinPoints like
     * setNameStaticPart.
     */
    private static JoinPoint.StaticPart setAnchorWaypointNodeStaticPart;

    static {
        // Runs at class load so both static parts are set before any setter can build a join point
        // from them.
        initJoinPoints();
    }
    
    private String name = "";

    /**
     * The chosen anchor waypoint; null means none is chosen, which makes isUndefined return true.
     */
    private WaypointNode anchoredWaypointNode = null;

    @Inject
    public AnchoredSequenceNode(ProgramReferenceService programRefService, JointConfigurationSettings jointConfigSettings,
            ToolConfigurationSettings toolConfigSettings, OptiMoveConfigurationProvider optiMoveConfigurationProvider) {
        super(programRefService, jointConfigSettings, toolConfigSettings, optiMoveConfigurationProvider, MotionType.LINEAR_MOVE);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isSuppressible() {
        return false;
    }

    // The change runs through the undo/redo aspect, which calls setNameImpl via the closure.
    @Override
    @ProgramNodeChange
    public void setName(String name) {
        // The state array order of node, new name and join point must match the indices that
        // SetNameClosure.run reads.
        JoinPoint joinPoint = Factory.makeJP(setNameStaticPart, this, this, name);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        SetNameClosure closure = new SetNameClosure(new Object[] { this, name, joinPoint });
        aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * The only place the name field is written, reached when the aspect runs SetNameClosure.
     */
    static final void setNameImpl(AnchoredSequenceNode node, String name, JoinPoint joinPoint) {
        node.name = name;
    }

    public WaypointNode getAnchorWaypointNode() {
        return this.anchoredWaypointNode;
    }
    
    // The change runs through the undo/redo aspect, which calls setAnchorWaypointNodeImpl via the closure.
    @ProgramNodeChange
    public void setAnchorWaypointNode(WaypointNode anchorWaypointNode) {
        JoinPoint joinPoint = Factory.makeJP(setAnchorWaypointNodeStaticPart, this, this, anchorWaypointNode);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        SetAnchorWaypointNodeClosure closure =
                new SetAnchorWaypointNodeClosure(new Object[] { this, anchorWaypointNode, joinPoint });
        aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * The only place the anchor field is written, reached through
     * SetAnchorWaypointNodeClosure.run; an equal value leaves the field as it is.
     */
    static final void setAnchorWaypointNodeImpl(AnchoredSequenceNode node, WaypointNode anchorWaypointNode,
            JoinPoint joinPoint) {
        if (!EqualsUtil.equals(node.anchoredWaypointNode, anchorWaypointNode)) {
            node.anchoredWaypointNode = anchorWaypointNode;
        }
    }

    /**
     * Checks the sibling directly before this node first, so a preceding PatternNode wins over a
     * StackNode parent. Any exception, for example a missing parent or a failed cast, is logged
     * and ends in null, as does finding neither case.
     */
    public Variable getAnchorPoseVariable() {
        try {
            AbstractProgramNode pn = (AbstractProgramNode) this.getParent();
            AbstractProgramNode pnSibling = (AbstractProgramNode) pn.getChildBefore(this);
            if (pnSibling instanceof PatternNode) {
                PatternNode pattern = (PatternNode) pnSibling;
                return pattern.getPatternPoseVariable();
            } else if (pn instanceof StackNode) {
                return ((StackNode) pn).getFoundPoseVariable();
            }
        } catch (Exception e) {
            Log.error("AnchoredSequenceNode.getAnchorPoseVariable(): ERROR: " + e);
        }
        return null;
    }
    
    
    @Override
    public double getCartesianSpeed() {
        try {
            AbstractProgramNode pn = (AbstractProgramNode) this.getParent();
            if (pn instanceof StackNode) {
                return ((StackNode) pn).getCartesianSpeed();
            }
            pn = (AbstractProgramNode) pn.getChildAt(0);
            if (pn instanceof PatternNode) {
                PatternNode pattern = (PatternNode) pn;
                return pattern.getCartesianSpeed();
            }
        } catch (Exception e) {
            Log.error("AnchoredSequenceNode failed to find PatternNode af first child in parent: " + e.toString());
        }
        return toolConfigurationSettings.getVToolDefault();
    }

    @Override
    public double getCartesianAcceleration() {
        try {
            AbstractProgramNode pn = (AbstractProgramNode) this.getParent();
            if (pn instanceof StackNode) {
                return ((StackNode) pn).getCartesianAcceleration();
            }
            pn = (AbstractProgramNode) pn.getChildAt(0);
            if (pn instanceof PatternNode) {
                PatternNode pattern = (PatternNode) pn;
                return pattern.getCartesianAcceleration();
            }
        } catch (Exception e) {
            Log.error("AnchoredSequenceNode failed to find PatternNode af first child in parent: " + e.toString());
        }
        return toolConfigurationSettings.getAToolDefault();
    }

    /**
     * Fixed waypoints are written relative to the anchor pose variable; all other
     * children write their own code.
     * 
     * @return ScriptWriter
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
        String poseVarName = "";

        Variable anchorPoseVariable = getAnchorPoseVariable();
        // With no anchor variable found, the name is built from this node's id, so id 7 gives
        // ur_anchor_pose_7.
        if (anchorPoseVariable == null) {
            poseVarName = "ur_anchor_pose_" + getId();
        } else {
            poseVarName = anchorPoseVariable.getScriptName();
        }
        // Only direct children are visited, in order; deeper nodes are left to each child's own
        // code.
        for (int i = 0; i < getChildCount(); i++) {
            AbstractProgramNode pn = (AbstractProgramNode) getChildAt(i);
            if (pn instanceof WaypointNode) {
                WaypointNode wn = (WaypointNode) pn;
                // Only fixed waypoints receive the pose variable name and this node. Other
                // waypoint types and non-waypoint children are written with writeNode.
                if (wn.getPositionNodeType() == PositionNodeType.FIXED) {
                    wn.generateFixedWaypointCode(scriptWriter, poseVarName, this);
                } else {
                    scriptWriter.writeNode(pn);
                }
            } else {
                scriptWriter.writeNode(pn);
            }
        }
        return scriptWriter;
    }

    @Override
    public boolean isUndefined() {
        if (super.isUndefined()) {
            return true;
        }
        return isAnchorNodeUndefined();
    }

    private boolean isAnchorNodeUndefined() {
        // Null anchor means undefined. In old programs any set anchor counts as defined. Otherwise
        // the anchor must appear in this node's preorder enumeration.
        return anchoredWaypointNode == null ?
            true :
            supportOldAnchorNodeBehavior() ?
                false :
                !Collections.list(preorderEnumeration()).contains(anchoredWaypointNode);
    }

    private boolean supportOldAnchorNodeBehavior() {
        ProgramRootNode root = ProgramRootNode.get(this);
        // A node with no program root is not treated as old, so the containment check applies.
        if (root == null) {
            return false;
        }
        return URVersion.isLessThan(root.getComponent(ProgramMetaDataComponent.class).getCreatedInVersion(), OLD_ANCHOR_DEFINED_VERSION);
    }

    @Override
    public AnchoredSequenceNode clone() {
        // The anchor is carried over by position rather than by reference. If it sits at index 3
        // of this node's preorder list, the copy's anchor becomes entry 3 of the copy's preorder
        // list.
        AnchoredSequenceNode copy = (AnchoredSequenceNode) super.clone();
        int selectedIndex = getSelectedIndexOfAnchorWaypoint();
        copy.anchoredWaypointNode = selectedIndex == -1 ? null : (WaypointNode) Collections.list(copy.preorderEnumeration()).get(selectedIndex);
        return copy;
    }

    /**
     * Gives -1 both when no anchor is chosen and when indexOf does not find it in the subtree, so
     * clone then leaves the copy's anchor null.
     */
    private int getSelectedIndexOfAnchorWaypoint() {
        return anchoredWaypointNode == null ? 
            -1 : 
            Collections.list(preorderEnumeration()).indexOf(anchoredWaypointNode);
    }

    @Override
    public String toString() {
        // Shows the node by its name, which stays empty until setName is called.
        return name;
    }

    @Override
    public Class<? extends CommandPanel<AnchoredSequenceNode>> getCardClass() {
        return PatternSequenceCard.class;
    }

    @Override
    public boolean canPauseOnNode() {
        return false;
    }

    /**
     * Both signatures describe public void methods taking one parameter, matching the setName and
     * setAnchorWaypointNode declarations.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AnchoredSequenceNode.java", AnchoredSequenceNode.class);
        setNameStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setName", "gui.program.AnchoredSequenceNode", "java.lang.String", "name",
                "", "void"), 46);
        setAnchorWaypointNodeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAnchorWaypointNode", "gui.program.AnchoredSequenceNode",
                "gui.program.position.WaypointNode", "anchorWaypointNode", "", "void"), 55);
    }
}
