/*
 * Models one Move program node whose stored motion type makes it act as a MoveJ, MoveL or MoveP.
 * The class implements all three interfaces, so getType and convertTo only read or change that
 * motion type and never create a new object. Validity depends on the children: circle moves are
 * accepted only under a process move, and convertTo refuses a switch to joint moves while
 * direction children sit under a linear or process move. The tool speed, acceleration, blend and
 * TCP accessors map the public interface onto the superclass's own settings.
 */
package gui.program;

import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.polyscope.program.nodes.move.MoveJNode;
import com.ur.polyscope.program.nodes.move.MoveLNode;
import com.ur.polyscope.program.nodes.move.MovePNode;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.polyscope.tcp.TCPType;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;

import gui.commandpanels.MoveCard;
import gui.program.direction.MoveDirectionNode;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReferenceBase;
import gui.tools.LanguagePack;

import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

public class MoveNode extends MotionDefiningNode
        implements MoveJNode, MoveLNode, MovePNode {
    private static final long serialVersionUID = 47L;

    @Inject
    public MoveNode(ProgramReferenceService programReferenceService,
                    JointConfigurationSettings jointConfigurationSettings,
                    ToolConfigurationSettings toolConfigurationSettings,
                    OptiMoveConfigurationProvider optiMoveConfigurationProvider) {
        super(programReferenceService, jointConfigurationSettings, toolConfigurationSettings, optiMoveConfigurationProvider);

        // Sets the generic Move label as the type name, independent of any motion type chosen
        // later.
        setNodeTypeName(LanguagePack.getCommandNamesResource().Move());
    }

    @Override
    public Class<? extends CommandPanel<MoveNode>> getCardClass() {
        // Returns the class of the panel used to edit this node; no panel is created here.
        return MoveCard.class;
    }

    @Override
    public String toString() {

        // Each of the three known motion types gets its own localized name; any other value falls
        // back to the generic Move label.
        switch (getMotionType()) {
            case JOINT_MOVE:
            case LINEAR_MOVE:
            case PROCESS_MOVE:
                return LanguagePack.getCommandNamesResource().motionType(getMotionType());
            default:
                return LanguagePack.getCommandNamesResource().Move();
        }
    }

    @Override
    public boolean isUndefined() {
        if (super.isUndefined()) {
            return true;
        }

        // Circle moves are only allowed under a MoveP.
        if (getMotionType() != MotionType.PROCESS_MOVE) {

            // Only direct children are checked, so a circle move nested deeper does not make a
            // joint or linear move undefined here.
            for (Enumeration<?> enumeration = children(); enumeration.hasMoreElements(); ) {

                Object obj = enumeration.nextElement();

                if (obj instanceof TreeNode) {

                    TreeNode child = (TreeNode) obj;

                    if (child instanceof CircleMoveNode) {
                        return true;
                    }
                } else {
                    // A non-TreeNode child is logged and skipped rather than making the node
                    // undefined.
                    Log.error("MoveNode.isUndefined() Error 1: The enumeration " +
                            "returned by children() contained a non-TreeNode: " + obj);
                }
            }
        }

        // Past the circle-move rule, the node is defined as soon as any descendant is a waypoint
        // child; a node with no such descendant is undefined.
        if (containsAnyDefinedWaypoint()) {
            return false;
        }

        return true;
    }

    private boolean containsAnyDefinedWaypoint() {
        // Walks the whole subtree depth first, not just direct children, and stops at the first
        // MoveChildNode found.
        for (Enumeration<?> e = depthFirstEnumeration(); e.hasMoreElements(); ) {

            if (e.nextElement() instanceof MoveChildNode) {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies TCP, motion type, speeds, accelerations, blend radius and feature reference from
     * another move node; its children are not copied.
     */
    public void copyDataFrom(MoveNode node) {
        setTcp(node.getTcp());
        setMotionType(node.getMotionType());

        setJointSpeed(node.getJointSpeed());
        setJointAcceleration(node.getJointAcceleration());
        setCartesianSpeed(node.getCartesianSpeed());
        setCartesianAcceleration(node.getCartesianAcceleration());

        setSharedProcessMoveBlendRadius(node.getSharedProcessMoveBlendRadius());
        setFeatureReference(node.getFeatureReference());
    }

    @Override
    public double getToolSpeed() {
        // Speed is kept as a value object and exchanged here in SI units: setToolSpeed(0.25)
        // stores a Speed of 0.25 SI and getToolSpeed then returns 0.25.
        return getSpeed().getIn(Speed.Unit.SI);
    }

    @Override
    public void setToolSpeed(double value) {
        setSpeed(Speed.from(value, Speed.Unit.SI));
    }

    @Override
    public double getToolAcceleration() {
        return getAcceleration().getIn(Acceleration.Unit.SI);
    }

    @Override
    public void setToolAcceleration(double value) {
        // Same SI conversion as for speed, applied to the acceleration value object.
        setAcceleration(Acceleration.from(value, Acceleration.Unit.SI));
    }

    @Override
    public void setFeatureReference(SpatialFeatureReference spatialFeatureReference) {
        // The cast selects the overload taking GeomFeatureReferenceBase; any other
        // SpatialFeatureReference implementation fails with ClassCastException.
        setFeatureReference((GeomFeatureReferenceBase) spatialFeatureReference);
    }

    @Override
    public TCPType getTCPType() {
        // Active TCP is checked first, so it wins if the ignore flag is also set; with neither
        // flag the node uses a specific TCP.
        if (isUseActiveTCP()) {
            return TCPType.ACTIVE_TCP;
        }

        if (isIgnoreTCP()) {
            return TCPType.TOOL_FLANGE;
        }

        return TCPType.TCP;
    }

    @Override
    public void setTCPType(TCPType tcpType) {
        // ACTIVE_TCP and TOOL_FLANGE clear the stored TCP reference; TCP leaves the settings
        // unchanged, since a concrete TCP is chosen through setTCPRef.
        switch (tcpType) {
            case ACTIVE_TCP:
                setTCPSettings(null, true);
                break;
            case TOOL_FLANGE:
                setTCPSettings(null,false);
                break;
            case TCP:
                break;
            default:
                throw new IllegalArgumentException("Unknown TCPType " + tcpType);
        }
    }

    @Override
    public TCPRef getTCPRef() {
        return getTcpReference();
    }

    @Override
    public void setTCPRef(@NotNull TCPRef tcpRef) {
        // The argument must be a TCPReference; false is passed as for TOOL_FLANGE, so selecting a
        // TCP does not turn on active-TCP mode.
        setTCPSettings((TCPReference) tcpRef, false);
    }

    @Override
    public double getBlend() {
        // Blend reads and writes the shared process-move blend radius, whatever the current motion
        // type.
        return getSharedProcessMoveBlendRadius();
    }

    @Override
    public void setBlend(double blend) {
        setSharedProcessMoveBlendRadius(blend);
    }

    @Override
    public Class<? extends com.ur.polyscope.program.nodes.move.MoveNode> getType() {

        MotionType motionType = getMotionType();

        Class<? extends com.ur.polyscope.program.nodes.move.MoveNode> type;

        // Only the same three motion types that toString names have an interface; any other value
        // is reported as an illegal state.
        switch (motionType) {
            case JOINT_MOVE:
                type = MoveJNode.class;
                break;
            case LINEAR_MOVE:
                type = MoveLNode.class;
                break;
            case PROCESS_MOVE:
                type = MovePNode.class;
                break;
            default:
                throw new IllegalStateException("Unsupported node type:" + motionType);
        }

        return type;
    }

    @Override
    public ProgramNode.GenericProgramNode asGeneric() {
        // The name is computed on each call, so it follows later motion-type changes; a joint move
        // reports MoveJNode.
        return new ProgramNode.GenericProgramNode(this) {
            @Override
            public String getName() {
                return MoveNode.this.getType().getSimpleName();
            }
        };
    }

    @Override
    public <T extends com.ur.polyscope.program.nodes.move.MoveNode> T convertTo(Class<T> type) {

        // Asking for the current type changes nothing; every successful path returns this same
        // object, which implements all three interfaces.
        if (type != getType()) {

            if (type == MoveJNode.class) {
                //throw an exception early if changing from MoveP to MoveJ
                throwIfMovePAndHasCircleMoveChild();
                // Both checks run before the motion type changes, so a rejected conversion leaves
                // the node as it was.
                throwIfMovePOrMoveLAndHasDirectionChild();
                setMotionType(MotionType.JOINT_MOVE);
            } else if (type == MoveLNode.class) {
                //throw an exception early if changing from MoveP to MoveL
                throwIfMovePAndHasCircleMoveChild();
                setMotionType(MotionType.LINEAR_MOVE);
            } else if (type == MovePNode.class) {
                // Switching to MoveP runs no check: circle moves are allowed there, and direction
                // children are only rejected when moving to MoveJ.
                setMotionType(MotionType.PROCESS_MOVE);
            } else {
                throw new IllegalArgumentException("Unsupported node type:" + type);
            }

        }

        return type.cast(this);
    }

    private void throwIfMovePAndHasCircleMoveChild() {
        // Circle children are only accepted under a process move, so the check applies just when
        // leaving MoveP.
        if (isProcessMove() && hasCircleMoveChild()) {
            throw new IllegalArgumentException("This move node contains a circle move which is only allowed under MoveP");
        }
    }

    private void throwIfMovePOrMoveLAndHasDirectionChild() {

        // Returns quietly unless the node is linear or process and has a direction child; a joint
        // move never throws here.
        if (!((isProcessMove() || isLinearMove()) && hasDirectionMoveChild())) {
            return;
        }

        throw new IllegalArgumentException("This move node contains " +
                "direction nodes which are not allowed in MoveJ. To change " +
                "to a MoveJ, please first delete the direction nodes.");
    }

    private boolean hasCircleMoveChild() {

        // Checks direct children only and stops at the first circle move.
        for (Enumeration<?> cé = children(); cé.hasMoreElements(); ) {

            TreeNode child = (TreeNode) cé.nextElement();
            if (child instanceof CircleMoveNode) {
                return true;
            }
        }

        return false;
    }

    private boolean hasDirectionMoveChild() {

        for (Enumeration<?> cé = children(); cé.hasMoreElements(); ) {

            // Like hasCircleMoveChild, only direct children are examined, so deeper direction
            // nodes are not found.
            TreeNode child =(TreeNode) cé.nextElement();
            if(child instanceof MoveDirectionNode){
                return true;
            }
        }
        return false;
    }
}
