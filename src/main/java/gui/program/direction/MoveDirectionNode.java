/*
 * Emits robot script for a straight-line move of the tool toward a point computed from a geometric
 * feature and a direction, which is either a preset axis direction or a user expression. Script
 * generation defines a global flag and a thread that performs a movel or movep inside a critical
 * section. A loop that runs the until-child nodes follows, with a distance-type until node written
 * last. The shortest until-distance child sets the travel distance and optional blend radius.
 * Missing feature, speed and acceleration fall back to the MotionDefiningNode found through
 * getNodeOfType.
 */
package gui.program.direction;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.util.Optional;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;

import gui.commandpanels.MoveDirectionCard;
import gui.program.MotionDefiningNode;
import gui.program.MoveChildNode;
import gui.program.services.geom.GeomFeatureReferenceBase;
import gui.program.until.UntilNode;
import gui.program.until.types.UntilDistanceNode;
import gui.tools.LanguagePack;

import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

public class MoveDirectionNode extends MoveChildNode {

    /**
     * Empty means the feature is taken from the MotionDefiningNode in resolveFeatureReference and
     * shown that way in toString.
     */
    private Optional<GeomFeatureReferenceBase> featureReference = Optional.empty();
    /**
     * Defaults to XPlus. When empty, getDirectionPose reads the expression instead, so one of the
     * two must be present when script is generated.
     */
    private Optional<DirectionsLookup.Direction> selectedDirection = Optional
            .of(DirectionsLookup.Direction.XPlus);
    private Optional<ExpressionBranchNode> expression = Optional.empty();
    /**
     * Empty means speed and acceleration come from the MotionDefiningNode in
     * resolveToolMotionParams.
     */
    private Optional<ToolMotionParams> toolMotionParams = Optional.empty();

    // Distance used when no "until distance" child limits the move
    private static final double LARGE_DISTANCE = 1000.0;

    @Inject
    public MoveDirectionNode() {
        super(new ProgramNodeTypeImpl(true, true));
    }

    @Override
    public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
        return MoveDirectionCard.class;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter wr) {
        scriptBegin(wr);
        wr.writeProgramLabel(this);

        // With no children, only the label and the begin/end wrapper are written and no move is
        // emitted.
        if (getChildCount() > 0) {
            // Computed once here and passed down, so the travel distance and the blend radius come
            // from the same until-distance node.
            Optional<UntilDistanceNode> lowestDistanceNode = getLowestDistanceNode();

            generateMoveThreadCode(wr, lowestDistanceNode);
            generateChildrenWithDistance(wr);
        }
        scriptEnd(wr);
        return wr;
    }

    private void generateMoveThreadCode(ScriptWriter wr,
            Optional<UntilDistanceNode> lowestDistanceNode) {
        final int id = this.getId();
        final String moveThreadFlag = "move_thread_flag_" + id;
        // Flag protocol shared with generateChildrenWithDistance: 1 while the thread is moving, 2
        // once the move command has been issued. The caller resets it to 0 before starting the
        // thread.
        wr.globalVariable(moveThreadFlag, "0");
        wr.defineThread("move_thread_" + id);
        wr.writeScript("enter_critical");
        wr.assign(moveThreadFlag, "1");
        // Distance example: until-distance children of 0.05 and 0.02 give 0.02; with no distance
        // child LARGE_DISTANCE (1000.0) is passed.
        wr.localVariable("towardsPos", String.format("calculate_point_to_move_towards(%s, %s, %s)",
                resolveFeatureReference().dereference().getScriptCode(),
                getDirectionPose(),
                lowestDistanceNode.isPresent() ? lowestDistanceNode.get().getDistance().asDouble()
                        : LARGE_DISTANCE)
                );
        final ToolMotionParams resolvedToolParams = resolveToolMotionParams();

        final Optional<String> blendRadius = getBlendRadius(lowestDistanceNode);
        // canInsert only admits linear or process parents, so every motion type other than
        // PROCESS_MOVE is written as movel.
        if (getMotionType() == MotionDefiningNode.MotionType.PROCESS_MOVE) {
            if (blendRadius.isPresent()) {
                // With a blend radius, the string overload is used so acceleration, speed and
                // radius are passed as text; otherwise the double overload without a radius is
                // used.
                wr.movep("towardsPos", accelerationAsString(resolvedToolParams),
                        speedAsString(resolvedToolParams), blendRadius.get());
            }
            else {
                wr.movep("towardsPos", resolvedToolParams.accel.asDouble(),
                        resolvedToolParams.speed.asDouble());
            }
        }
        else {
            if (blendRadius.isPresent()) {
                wr.movel("towardsPos", accelerationAsString(resolvedToolParams),
                        speedAsString(resolvedToolParams), blendRadius.get());
            }
            else {
                wr.movel("towardsPos", resolvedToolParams.accel.asDouble(),
                        resolvedToolParams.speed.asDouble());
            }
        }
        // Value 2 is what the until nodes' condition "> 1" tests for.
        wr.assign(moveThreadFlag, "2");
        wr.writeScript("exit_critical");
        wr.end();
    }

    /**
     * Converts speed to text for the movel/movep overloads that also take a blend radius.
     */
    private static String speedAsString(ToolMotionParams resolvedToolParams) {
        return String.valueOf(resolvedToolParams.speed.asDouble());
    }

    private static String accelerationAsString(ToolMotionParams resolvedToolParams) {
        return String.valueOf(resolvedToolParams.accel.asDouble());
    }

    private void generateChildrenWithDistance(ScriptWriter wr) {
        final int id = this.getId();
        final String moveThreadFlag = "move_thread_flag_" + id;
        final String moveThread = "move_thread_" + id;
        final String moveThreadHandler = "move_thread_han_" + id;
        final String moveThreadCondition = moveThreadFlag + " > 1";
        // Reset before the thread starts, so a 2 left from an earlier pass cannot satisfy the
        // until condition at once.
        wr.assign(moveThreadFlag, "0");
        // When the lowest distance node is not valid for a move thread, no thread is run and the
        // until nodes are generated without MoveThreadScriptParams.
        if (shouldRunMoveThread()) {
            wr.runThread(moveThreadHandler, moveThread);
        }
        wr.whileTrue();

        // Only the last distance-type UntilNode in child order is kept and written after all other
        // until nodes. Children that are not UntilNode are skipped.
        UntilNode distanceNodeNeedToBeLast = null;
        for (int i = 0; i < getChildCount(); i++) {
            AbstractProgramNode child = (AbstractProgramNode) getChildAt(i);
            if (child instanceof UntilNode) {
                UntilNode untilNode = ((UntilNode) child);
                if (untilNode.getSelectedTypeNode() instanceof UntilDistanceNode) {
                    distanceNodeNeedToBeLast = untilNode;
                }
                else {
                    if (shouldRunMoveThread()) {
                        untilNode.generateScriptCode(wr,
                                new MoveThreadScriptParams(moveThreadHandler, moveThreadCondition));
                    }
                    else {
                        untilNode.generateScriptCode(wr);
                    }
                }
            }
        }
        if (distanceNodeNeedToBeLast != null) {
            if (shouldRunMoveThread()) {
                distanceNodeNeedToBeLast.generateScriptCode(wr,
                        new MoveThreadScriptParams(moveThreadHandler, moveThreadCondition));
            }
            else {
                distanceNodeNeedToBeLast.generateScriptCode(wr);
            }
        }
        // sync then end closes the whileTrue loop opened above.
        wr.sync();
        wr.end();
    }

    public MotionDefiningNode.MotionType getMotionType() {
        return getNodeOfType(MotionDefiningNode.class).getMotionType();
    }

    /**
     * Walks up from the proposed parent to the nearest MotionDefiningNode. Insertion is refused
     * when there is none, or when that node is neither a linear nor a process move.
     */
    public boolean canInsert(TreeNode parent) {
        TreeNode ancestor = parent;
        while (ancestor != null && !(ancestor instanceof MotionDefiningNode)) {
            ancestor = ancestor.getParent();
        }
        if (ancestor == null) {
            return false;
        }

        MotionDefiningNode motionDefiningAncestor = (MotionDefiningNode) ancestor;
        if (!motionDefiningAncestor.isLinearMove() && !motionDefiningAncestor.isProcessMove()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isUndefined() {
        // Checked first because every later check calls getNodeOfType for that ancestor.
        if (!containsType(MotionDefiningNode.class)) {
            return true;
        }
        final boolean isExpressionUndefined = this.expression.isPresent()
                && this.expression.get().isUndefined();
        boolean isFeatureUndefined = false;
        // With OptiMove on, the node counts as undefined until it has its own tool motion params.
        final boolean isUnsupportedToolSettings = getNodeOfType(MotionDefiningNode.class).isUsingOptiMove()
                && !getToolMotionParams().isPresent();
        if (this.featureReference.isPresent()) {
            GeomFeature f = this.featureReference.get().dereference();
            // A reference whose dereference returns null is treated as undefined.
            isFeatureUndefined = f == null || f.isUndefined();
        }
        if (isExpressionUndefined || isFeatureUndefined || super.isUndefined() || isUnsupportedToolSettings) {
            return true;
        }
        return false;
    }

    @ProgramNodeChange
    public void setFeatureReference(final Optional<GeomFeatureReferenceBase> featureReference) {
        this.featureReference = featureReference;
    }

    public Optional<GeomFeatureReferenceBase> getFeatureReference() {
        return this.featureReference;
    }

    @ProgramNodeChange
    public void setExpression(final Optional<ExpressionBranchNode> expression) {
        this.expression = expression;
    }

    public Optional<ExpressionBranchNode> getExpression() {
        return this.expression;
    }

    @ProgramNodeChange
    public void setSelectedDirection(Optional<DirectionsLookup.Direction> selectedDirection) {
        this.selectedDirection = selectedDirection;
    }

    public Optional<DirectionsLookup.Direction> getSelectedDirection() {
        return this.selectedDirection;
    }

    /**
     * Setting an expression clears the selected direction, so getDirectionPose uses the
     * expression.
     */
    @CompoundProgramChange
    public void setExpressionCompound(final Optional<ExpressionBranchNode> expression) {
        this.setExpression(expression);
        this.setSelectedDirection(Optional.empty());
    }

    @CompoundProgramChange
    public void setDirectionCompound(final Optional<DirectionsLookup.Direction> direction) {
        // Choosing a direction clears the expression, the reverse of setExpressionCompound.
        this.setExpression(Optional.empty());
        this.setSelectedDirection(direction);
    }

    private Optional<UntilDistanceNode> getLowestDistanceNode() {
        Optional<UntilDistanceNode> untilDistanceNode = Optional.empty();
        // Starts at Double.MAX_VALUE so any distance wins the first comparison. The strict < keeps
        // the earlier child on ties, e.g. 0.03, 0.01, 0.01 selects the second child.
        double lowestDistance = Double.MAX_VALUE;
        for (Enumeration<TreeNode> e = this.children(); e.hasMoreElements();) {
            final TreeNode child = e.nextElement();
            if (child instanceof UntilNode) {
                final UntilTypeNode childSelectedNode = ((UntilNode) child).getSelectedTypeNode();
                // The type is checked through getType before the cast to UntilDistanceNode.
                if ((childSelectedNode.getType() == UntilTypeNode.Type.DISTANCE)
                        && (((UntilDistanceNode) childSelectedNode).getDistance().asDouble() < lowestDistance)) {
                    lowestDistance = ((UntilDistanceNode) childSelectedNode).getDistance().asDouble();
                    untilDistanceNode = Optional.of((UntilDistanceNode) childSelectedNode);
                }
            }
        }
        return untilDistanceNode;
    }

    private Optional<String> getBlendRadius(Optional<UntilDistanceNode> lowestDistanceNode) {
        // A radius is produced only when a distance node exists and it does not use the shared
        // blend parameter. It is returned as text for the string overloads of movel/movep.
        if (lowestDistanceNode.isPresent()
                && !lowestDistanceNode.get().isUseSharedBlendParameter()) {
            return Optional
                    .of(Double.toString(lowestDistanceNode.get().getBlendRadiusValue().asDouble()));
        }
        else {
            return Optional.empty();
        }
    }

    private boolean shouldRunMoveThread() {
        // Recomputes the lowest distance node on each call. With no distance child the move thread
        // is always run.
        final Optional<UntilDistanceNode> untilDistanceNode = getLowestDistanceNode();
        if (!untilDistanceNode.isPresent()) {
            return true;
        }
        return untilDistanceNode.get().isValidForMoveThread();
    }

    @ProgramNodeChange
    public void setToolMotionParams(final Optional<ToolMotionParams> toolMotionParams) {
        this.toolMotionParams = toolMotionParams;
        this.textHasChanged();
    }

    public Optional<ToolMotionParams> getToolMotionParams() {
        return this.toolMotionParams;
    }

    public ToolMotionParams resolveToolMotionParams() {
        // Has a side effect: the stored params are replaced so their OptiMove flag matches the
        // MotionDefiningNode's current setting.
        if (this.toolMotionParams.isPresent()) {
            final MotionDefiningNode parentMotion = getNodeOfType(
                    MotionDefiningNode.class);
            this.toolMotionParams = Optional.of(this.toolMotionParams.get().updateOptiMove(
                    parentMotion.isUsingOptiMove()));
            return this.toolMotionParams.get();
        }
        else {
            final MotionDefiningNode parentMotion = getNodeOfType(
                    MotionDefiningNode.class);
            // Builds a fresh value from the MotionDefiningNode's speed and acceleration without
            // storing it, so toolMotionParams stays empty.
            return new ToolMotionParams(parentMotion.isUsingOptiMove(), parentMotion.getSpeed(),
                    parentMotion.getAcceleration());
        }
    }

    private GeomFeatureReferenceBase resolveFeatureReference() {
        if (this.featureReference.isPresent()) {
            return this.featureReference.get();
        }
        final MotionDefiningNode motionDefiningNode = getNodeOfType(
                MotionDefiningNode.class);
        // Returns null when there is no MotionDefiningNode. toString checks for this.
        return motionDefiningNode != null ? motionDefiningNode.getFeatureReference() : null;
    }

    private String getDirectionPose() {
        // A selected direction takes precedence. The expression branch relies on the expression
        // being present.
        if (this.getSelectedDirection().isPresent()) {
            return this.selectedDirection.get().getPoseString();
        }
        else {
            return this.expression.get().generateScriptCode();
        }
    }

    @Override
    public String toString() {
        String treeRenderValue = LanguagePack.getCommandNamesResource().Direction();
        final GeomFeatureReferenceBase featureReference = resolveFeatureReference();
        if (featureReference != null) {
            treeRenderValue += ": " + featureReference;
        }
        if (this.selectedDirection.isPresent()) {
            // Chooses the separator by whether a colon is already there. With a feature the text
            // reads name, colon, feature, space, direction label; without one it reads name,
            // colon, direction label.
            treeRenderValue += treeRenderValue.contains(":")
                    ? " " + this.selectedDirection.get().label
                            : ": " + this.selectedDirection.get().label;
        }
        return treeRenderValue;
    }

    @Override
    public MoveDirectionNode clone() {
        try {
            // Only the expression is cloned here. The other fields stay as super.clone leaves
            // them.
            final MoveDirectionNode clone = (MoveDirectionNode) super.clone();
            if (this.expression.isPresent()) {
                clone.expression = Optional.of(this.expression.get().clone());
            }

            return clone;
        }
        catch (Exception e) {
            // Logs the failure and returns null instead of throwing, so callers must handle a null
            // clone.
            Log.error("Cannot clone MoveDirectionNode", e);
            return null;
        }
    }

    /**
     * Holds the OptiMove flag, speed and acceleration in final fields. Changes produce a new
     * instance through updateOptiMove.
     */
    public static class ToolMotionParams {
        public final boolean usingOptiMove;
        public final Speed speed;
        public final Acceleration accel;

        public ToolMotionParams(final boolean usingOptiMove, final Speed speed,
                final Acceleration accel) {
            this.usingOptiMove = usingOptiMove;
            this.speed = speed;
            this.accel = accel;
        }

        public ToolMotionParams updateOptiMove(final boolean usingOptiMove) {
            // Returns the same instance when the flag is unchanged. Otherwise it returns a copy
            // holding the same speed and acceleration objects.
            if (this.usingOptiMove == usingOptiMove) {
                return this;
            }
            else {
                return new ToolMotionParams(usingOptiMove, this.speed, this.accel);
            }
        }
    }

}
