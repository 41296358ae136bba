/*
 * Reads a stored waypoint expression node, converting its "waypointNode" child into a WaypointNode
 * through the reader and wrapping it in an ExpressionWaypointNode. marshal writes nothing, so this
 * strategy only serves loading. getClassAliases maps the stored class name to the current type
 * when reading.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.domain.program.expression.ExpressionWaypointNode;

import gui.program.position.WaypointNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionWaypointNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionWaypointNode> {

    public ExpressionWaypointNodeConversionStrategy_v3_1() {
        super(ExpressionWaypointNode.class);
    }

    @Override
    public void marshal(ExpressionWaypointNode node, PersistWriter writer) {
        // no-op
    }


    @Override
    public ExpressionWaypointNode unmarshal(PersistReader reader) {
        // Stays null unless a "waypointNode" child is read, and the expression node is then
        // created with null.
        WaypointNode waypointNode = null;

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            String nodeName = reader.getNodeName();
            if (EqualsUtil.equals("waypointNode", nodeName)) {
                waypointNode = (WaypointNode)reader.convertContainedValue(WaypointNode.class);
            }

            // Paired with moveToChildNode, so every child, named or not, is left before the next
            // hasMoreNodes check.
            reader.moveToParentNode();
        }

        return new ExpressionWaypointNode(waypointNode);
    }

    @Override
    public Map<String, Class<? extends ExpressionWaypointNode>> getClassAliases(boolean forMarshalling) {
        if (!forMarshalling) {
            return Collections.singletonMap("gui.program.expression.ExpressionWaypointNode", ExpressionWaypointNode.class);
        } else {
            return super.getTypeAliases(forMarshalling);
        }
    }

}
