/*
 * Persists a PatternNode as its pattern type and three axis counts in attributes, plus the counter
 * and pattern pose variables as child nodes. The pattern type goes through a fixed two-way table
 * between enum constants and strings, so the same table both writes and reads the type. New nodes
 * come from the entity factory and are then filled in from the attributes and the matching child
 * nodes.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.EntityFactory;
import gui.program.PatternNode;

import java.util.Collections;
import java.util.Map;

/**
 * Manages marshaling and unmarshaling of PatternNodes.
 */
public class PatternNodeConversionStrategy extends ProgramNodeConversionStrategyBase<PatternNode> {
    private static final String DIMENSIONALITY = "dimensionality";
    private static final String FIRST_AXIS_COUNT = "firstAxisCount";
    private static final String SECOND_AXIS_COUNT = "secondAxisCount";
    private static final String THIRD_AXIS_COUNT = "thirdAxisCount";
    private static final String COUNTER_VARIABLE = "counterVariable";
    private static final String PATTERN_POSE_VARIABLE = "patternPoseVariable";


    /**
     * Sealed two-way mapping between each of the seven pattern types and its stored name; each
     * constant has its own string, so changing a string here changes both what is written and
     * which stored names map back to that type.
     */
    private static final BijectiveEnumMap<PatternNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<PatternNode.Type, String>(PatternNode.Type.class)
            .put(PatternNode.Type.UNDEFINED, "Undefined")
            .put(PatternNode.Type.LIST, "List")
            .put(PatternNode.Type.LINE, "Line")
            .put(PatternNode.Type.SQUARE_OBSOLETE, "SquareObsolete")
            .put(PatternNode.Type.BOX_OBSOLETE, "BoxObsolete")
            .put(PatternNode.Type.SQUARE, "Square")
            .put(PatternNode.Type.BOX, "Box")
            .seal();

    private final EntityFactory entityFactory;

    public PatternNodeConversionStrategy(EntityFactory entityFactory) {
        super(PatternNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(PatternNode node, PersistWriter writer) {
        // The enum is written as its mapped name; for example, Type.SQUARE is stored as "Square".
        writer.addAttribute(DIMENSIONALITY, TYPE_NAMES.getValue(node.getDimensionality()));
        // All three counts are written even when the dimensionality uses fewer axes.
        writer.addAttribute(FIRST_AXIS_COUNT, node.getFirstAxisCount());
        writer.addAttribute(SECOND_AXIS_COUNT, node.getSecondAxisCount());
        writer.addAttribute(THIRD_AXIS_COUNT, node.getThirdAxisCount());
    }

    @Override
    public void writeToChildNodes(PatternNode node, PersistWriter writer) {
        writer.writeNodeWithValue(COUNTER_VARIABLE, node.getCounterVariable());
        writer.writeNodeWithValue(PATTERN_POSE_VARIABLE, node.getPatternPoseVariable());
    }

    @Override
    protected PatternNode createNode(PersistReader reader) {
        return entityFactory.createPatternNode();
    }

    @Override
    public void readFromAttributes(PatternNode node, PersistReader reader) {
        // The stored string is mapped back through the same table, so "Box" becomes Type.BOX.
        node.setDimensionality(TYPE_NAMES.getKey(reader.getStringAttribute(DIMENSIONALITY)));
        node.setFirstAxisCount(reader.getIntegerAttribute(FIRST_AXIS_COUNT));
        node.setSecondAxisCount(reader.getIntegerAttribute(SECOND_AXIS_COUNT));
        node.setThirdAxisCount(reader.getIntegerAttribute(THIRD_AXIS_COUNT));
    }

    @Override
    public boolean tryReadFromChildNode(PatternNode node, PersistReader reader) {
        String nodeName = reader.getNodeName();
        if (EqualsUtil.equals(COUNTER_VARIABLE, nodeName)) {
            node.setCounterVariable(reader.convertContainedValue(ProgramVariable.class));
        } else if (EqualsUtil.equals(PATTERN_POSE_VARIABLE, nodeName)) {
            node.setPatternPoseVariable(reader.convertContainedValue(ProgramVariable.class));
        } else {
            // Any other child name returns false without consulting the base class.
            return false;
        }
        return true;
    }

    @Override
    public Map<String, Class<? extends PatternNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Pattern", PatternNode.class);
    }
}
