/*
 * Writes and reads the persisted form of an expression until condition. marshal stores the
 * expression as a child value and adds a deceleration attribute in SI units only when the
 * deceleration is custom. unmarshal treats a missing attribute as shared deceleration. It chooses
 * linear or angular units from the parent's movement type, then installs the rebuilt node as the
 * parent's selected type node.
 */
package gui.program.until.types;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.until.UntilNode;
import com.ur.polyscope.program.nodes.until.persistence.UntilTypeConversionStrategy;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.AngularAcceleration;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.until.deceleration.UntilDeceleration;
import gui.program.until.deceleration.UntilDecelerationCustom;
import gui.program.until.deceleration.UntilDecelerationShared;

public class UntilExpressionConversionStrategy implements UntilTypeConversionStrategy {

    public static final String DECELERATION = "deceleration";

    @Override
    public void marshal(UntilTypeNode toMarshal, PersistWriter writer) {
        UntilExpressionNode node = (UntilExpressionNode) toMarshal;

        UntilDeceleration deceleration = node.getUntilDeceleration();
        // A shared deceleration writes no attribute. unmarshal relies on that absence to rebuild a
        // shared deceleration.
        if (deceleration.getType() == UntilDeceleration.Type.CUSTOM) {
            // The parent's movement type decides whether the Cartesian or the angular field of the
            // custom deceleration is written. unmarshal makes the same choice when it reads the
            // value back.
            if (node.getParent().isCartesianMovement()) {
                writer.addAttribute(DECELERATION,
                    ((UntilDecelerationCustom) deceleration).cartesianDeceleration.getIn(Acceleration.Unit.SI));
            } else {
                writer.addAttribute(DECELERATION,
                    ((UntilDecelerationCustom) deceleration).angularDeceleration.getIn(AngularAcceleration.Unit.SI));
            }
        }

        writer.writeNodeWithValue(node.getExpression());
    }

    @Override
    public UntilTypeNode unmarshal(PersistReader reader, UntilNode parent) {
        // -1 means that no attribute was read. Any stored value of 0 or more, including 0, is read
        // back as a custom deceleration.
        double deceleration = -1;
        if (reader.hasOneOfAttributes(DECELERATION)) {
            deceleration = reader.getDoubleAttribute(DECELERATION);
        }

        ExpressionBranchNode expression = reader.readValueFromChildNode(ExpressionBranchNode.class);
        // An undefined expression read from the file is replaced by a new ExpressionBranchNode.
        if(expression.isUndefined()){
            expression = new ExpressionBranchNode();
        }

        gui.program.until.UntilNode untilParent = (gui.program.until.UntilNode) parent;
        UntilExpressionNode condition;
        // For example, a stored 1.5 under a Cartesian parent becomes a custom Acceleration of 1.5
        // in SI units. Under a joint parent the same number becomes an AngularAcceleration.
        if (deceleration >= 0) {
            if (untilParent.isCartesianMovement()) {
                condition = new UntilExpressionNode(expression,
                        new UntilDecelerationCustom(Acceleration.from(deceleration, Acceleration.Unit.SI)));
            } else {
                condition = new UntilExpressionNode(expression,
                        new UntilDecelerationCustom(AngularAcceleration.from(deceleration, AngularAcceleration.Unit.SI)));
            }
        } else {
            condition = new UntilExpressionNode(expression, new UntilDecelerationShared(untilParent));
        }
        // Reading back also installs the condition on the parent, not just returning it.
        untilParent.setSelectedTypeNode(condition);
        return condition;
    }

    @Override
    public UntilTypeNode.Type getType() {
        return UntilTypeNode.Type.EXPRESSION;
    }
}
