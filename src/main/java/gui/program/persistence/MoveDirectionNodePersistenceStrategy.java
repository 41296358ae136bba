/*
 * Converts a MoveDirectionNode to and from persisted attributes and child nodes, writing only the
 * parts the node actually holds. The selected direction and the speed and acceleration pair go out
 * as attributes, while the expression and the feature reference go out as typed child nodes.
 * Reading mirrors this: attributes are restored only when present, and child nodes are matched by
 * name, with any other name passed to the base class.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.util.Optional;

import gui.program.direction.DirectionsLookup;
import gui.program.direction.MoveDirectionNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

/**
 * Translates between a MoveDirectionNode and a persisted form.
 */
class MoveDirectionNodePersistenceStrategy extends ProgramNodeConversionStrategyBase<MoveDirectionNode> {
    /**
     * Node name for the expression child; reading such a child also clears the selected direction.
     */
    public static final String EXPRESSION = "expression";
    public static final String FEATURE = "feature";

    private static final String SELECTED_DIRECTION = "selectedDirection";
    private static final String TOOL_PARAMS = "toolParams";

    public MoveDirectionNodePersistenceStrategy() {
        super(MoveDirectionNode.class);
    }

    @Override
    protected MoveDirectionNode createNode(PersistReader reader) {
        return new MoveDirectionNode();
    }

    @Override
    public void writeToAttributes(MoveDirectionNode node, PersistWriter writer) {
        // Absent optionals write nothing, so on load those parts stay empty on the new node.
        if (node.getSelectedDirection().isPresent()) {
            writer.addAttribute(SELECTED_DIRECTION, node.getSelectedDirection().get());
        }
        if (node.getToolMotionParams().isPresent()) {
            MoveDirectionNode.ToolMotionParams toolMotionParams = node.getToolMotionParams().get();
            // Packs the pair in a fixed order, speed at index 0 and acceleration at index 1, which
            // readFromAttributes relies on.
            double[] params = {
                    toolMotionParams.speed.asDouble(),
                    toolMotionParams.accel.asDouble()
            };
            writer.addAttribute(TOOL_PARAMS, params);
        }
    }

    @Override
    public void writeToChildNodes(MoveDirectionNode node, PersistWriter writer) {
        if (node.getExpression().isPresent()) {
            // Written with its type so the reader can convert it back through
            // convertContainedValue.
            writer.writeNodeWithTypeAndValue(EXPRESSION, node.getExpression().get());
        }
        if (node.getFeatureReference().isPresent()) {
            writer.writeNodeWithTypeAndValue(FEATURE, node.getFeatureReference().get());
        }
    }

    @Override
    public void readFromAttributes(MoveDirectionNode node, PersistReader reader) {
        if (reader.hasOneOfAttributes(SELECTED_DIRECTION)) {
            DirectionsLookup.Direction selectedDirection = reader.getEnumAttribute(SELECTED_DIRECTION, DirectionsLookup.Direction.class);
            node.setSelectedDirection(Optional.of(selectedDirection));
        }
        if (reader.hasOneOfAttributes(TOOL_PARAMS)) {
            // The array is expected to hold at least two entries, and both are interpreted in SI
            // units; for example {0.25, 1.2} becomes a speed of 0.25 and an acceleration of 1.2.
            double[] params = reader.getDoubleArrayAttribute(TOOL_PARAMS);
            Speed speed = Speed.from(params[0], Speed.Unit.SI);
            Acceleration accel = Acceleration.from(params[1], Acceleration.Unit.SI);
            MoveDirectionNode.ToolMotionParams toolMotionParams =
                    new MoveDirectionNode.ToolMotionParams(false, speed, accel);
            node.setToolMotionParams(Optional.of(toolMotionParams));
        }
    }

    @Override
    public boolean tryReadFromChildNode(MoveDirectionNode node, PersistReader reader) {
        String nodeName = reader.getNodeName();
        if (FEATURE.equals(nodeName)) {
            GeomFeatureReferenceBase ref =
                    reader.convertContainedValue(GeomFeatureReferenceBase.class);
            node.setFeatureReference(Optional.of(ref));
            return true;
        } else if (EXPRESSION.equals(nodeName)) {
            ExpressionBranchNode expressionBranchNode =
                    reader.convertContainedValue(ExpressionBranchNode.class);
            node.setExpression(Optional.of(expressionBranchNode));
            // An expression and a selected direction are not kept together: reading the expression
            // empties any direction the node holds at this point, including one set by
            // readFromAttributes.
            node.setSelectedDirection(Optional.<DirectionsLookup.Direction>empty());
            return true;
        }
        // Names other than feature and expression go to the base class, which decides whether they
        // are consumed.
        return super.tryReadFromChildNode(node, reader);
    }
}
