/*
 * Converts until nodes to and from persisted attributes, handing the settings of the selected
 * until type to a strategy for that type. The constructor indexes the injected type strategies by
 * the type each one reports. Writing stores the type and the allow-actions flag, then lets the
 * matching strategy add its own data. Reading restores the flag, looks up the stored type and lets
 * that strategy fill the node.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.nodes.until.persistence.UntilTypeConversionStrategy;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;

import gui.program.until.UntilNode;
import gui.program.until.types.NullUntilTypeNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class UntilNodeConversionStrategyBase extends ProgramNodeConversionStrategyBase<UntilNode> {
    public static String SELECTED_UNTIL_TYPE_NODE = "type";
    public static String ALLOWS_ACTIONS           = "allowActions";
    /**
     * Keyed by each strategy's getType; if two strategies report the same type, the one met later
     * while iterating the injected set replaces the earlier one.
     */
    private Map<UntilTypeNode.Type, UntilTypeConversionStrategy> conversionStrategyMap = new HashMap<UntilTypeNode.Type, UntilTypeConversionStrategy>();

    @Inject
    public UntilNodeConversionStrategyBase(Set<UntilTypeConversionStrategy> untilTypeConversionStrategies) {
        super(UntilNode.class);
        addConversionStrategiesToMap(untilTypeConversionStrategies);
    }

    private void addConversionStrategiesToMap(
            Set<UntilTypeConversionStrategy> untilTypeConversionStrategies) {
        for (UntilTypeConversionStrategy conversionStrategy : untilTypeConversionStrategies) {
            conversionStrategyMap.put(conversionStrategy.getType(), conversionStrategy);
        }
    }

    @Override
    protected UntilNode createNode(PersistReader reader) {
        return new UntilNode();
    }

    @Override
    public void writeToAttributes(UntilNode node, PersistWriter writer) {
        UntilTypeNode untilType = node.getSelectedTypeNode();
        writer.addAttribute(SELECTED_UNTIL_TYPE_NODE, untilType.getType());
        writer.addAttribute(ALLOWS_ACTIONS, node.getNodeType().isChildrenAllowed());
        // The null type has no settings of its own, so only the type and flag attributes are
        // written for it.
        if (untilType instanceof NullUntilTypeNode == false) {
            conversionStrategyMap.get(untilType.getType()).marshal(untilType, writer);
        }
    }

    @Override
    public void readFromAttributes(UntilNode node, PersistReader reader) {
        // When the stored flag is false the node keeps the program node type it was created with;
        // only true replaces it.
        if (reader.getBooleanAttribute(ALLOWS_ACTIONS)) {
            node.setProgramNodeType(new ProgramNodeTypeImpl(true, true));
        }
        UntilTypeNode.Type type = (UntilTypeNode.Type) reader.getEnumAttribute(SELECTED_UNTIL_TYPE_NODE, UntilTypeNode.Type.class);
        // A stored type with no registered strategy is skipped, so nothing beyond the flag is read
        // into the node.
        if (conversionStrategyMap.containsKey(type)) {
            conversionStrategyMap.get(type).unmarshal(reader, node);
        }
    }

    @Override
    public Map<String, Class<? extends UntilNode>> getTypeAliases(final boolean forMarshalling) {
        return Collections.singletonMap("Until", UntilNode.class);
    }
}
