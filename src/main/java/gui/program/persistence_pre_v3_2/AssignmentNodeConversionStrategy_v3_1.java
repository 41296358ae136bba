/*
 * Reads legacy assignment nodes into AssignmentNode objects; writing is a no-op and only reading
 * is aliased. unmarshal creates an inner builder that gets a blank node from EntityFactory. Inside
 * the default node it dispatches each child element by name. The expression, operator message,
 * operator value type and value source are copied onto the node. The assigned variable comes
 * either from an embedded Variable or, for the variableName element, from a name lookup through
 * ProgramReferenceService. After reading, the node always has a variable, created fresh if none
 * was read.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.Expression;
import com.ur.view.variables.core.Variable;

import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

public class AssignmentNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<AssignmentNode>
{
    /**
     * Two-way mapping between the value source enum and its stored text. Reading looks up by text
     * with getKey, so a stored "OPERATOR" yields ValueSource.OPERATOR.
     */
    private static final BijectiveEnumMap<AssignmentNode.ValueSource, String> VALUE_SOURCE_NAMES = new BijectiveEnumMap<AssignmentNode.ValueSource, String>(AssignmentNode.ValueSource.class)
            .put(AssignmentNode.ValueSource.EXPRESSION, "EXPRESSION")
            .put(AssignmentNode.ValueSource.OPERATOR, "OPERATOR")
            .seal();

    /**
     * Same scheme for the operator value type: "FLOAT" read from the stream becomes
     * OperatorValueType.FLOAT.
     */
    private static final BijectiveEnumMap<AssignmentNode.OperatorValueType, String> VALUE_TYPE_NAMES = new BijectiveEnumMap<AssignmentNode.OperatorValueType, String>(AssignmentNode.OperatorValueType.class)
            .put(AssignmentNode.OperatorValueType.BOOLEAN, "BOOLEAN")
            .put(AssignmentNode.OperatorValueType.INTEGER, "INTEGER")
            .put(AssignmentNode.OperatorValueType.FLOAT, "FLOAT")
            .put(AssignmentNode.OperatorValueType.STRING, "STRING")
            .seal();

    private final EntityFactory entityFactory;
    private final ProgramReferenceService programReferenceService;

    public AssignmentNodeConversionStrategy_v3_1(EntityFactory entityFactory,
                                                 ProgramReferenceService programReferenceService)
    {
        super(AssignmentNode.class);
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
    }

    @Override
    public void marshal(AssignmentNode toMarshal, PersistWriter writer)
    {
    }

    @Override
    public AssignmentNode unmarshal(PersistReader reader)
    {
        return new AssignmentNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends AssignmentNode>> getClassAliases(boolean forMarshalling)
    {
        // Marshalling aliasing
        if (forMarshalling)
        {
            return Collections.emptyMap();
        }
        else
        {
            // Unmarshalling aliasing
            return Collections.singletonMap("gui.program.AssignmentNode", AssignmentNode.class);
        }
    }

    private class AssignmentNodeBuilder extends LegacyProgramNodeBuilder<AssignmentNode>
    {
        /**
         * Child element names expected under the default node of a stored assignment; any other
         * child is skipped by the loop.
         */
        private static final String
                VARIABLE_NODE = "variable",
                VARIABLE_NAME_NODE = "variableName",
                EXPR_NODE = "expr",
                VALUE_SOURCE = "valueSource",
                OPERATOR_VALUE_TYPE = "operatorValueType",
                ASSIGNMENT_OPERATOR_MESSAGE = "assignmentOperatorMessage";

        public AssignmentNodeBuilder(PersistReader reader)
        {
            super(AssignmentNode.class, reader);
        }

        @Override
        protected AssignmentNode createNode()
        {
            return entityFactory.createAssignmentNode();
        }

        @Override
        public boolean tryReadFromChildNode(AssignmentNode node, PersistReader reader)
        {
            // Only the legacy AssignmentNode element is handled; for anything else this returns
            // false before the reader moves.
            if (!EqualsUtil.equals("gui.program.AssignmentNode", reader.getNodeName()))
            {
                return false;
            }

            // Parsing default node if available
            if (moveToDefaultNode(reader))
            {
                // Every moveToChildNode is paired with moveToParentNode, so each pass returns to
                // the default node's level and hasMoreNodes checks the next sibling.
                while (reader.hasMoreNodes())
                {
                    reader.moveToChildNode();

                    String nodeName = reader.getNodeName();
                    if (EXPR_NODE.equals(nodeName))
                    {
                        readExpression(node, reader);
                    }
                    else if (ASSIGNMENT_OPERATOR_MESSAGE.equals(nodeName))
                    {
                        String assignmentOperatorMessage = reader.getStringValue();
                        node.setAssignmentOperatorMessage(assignmentOperatorMessage);
                    }
                    else if (OPERATOR_VALUE_TYPE.equals(nodeName))
                    {
                        String operatorValueType = reader.getStringValue();
                        node.setOperatorValueType(VALUE_TYPE_NAMES.getKey(operatorValueType));
                    }
                    else if (VALUE_SOURCE.equals(nodeName))
                    {
                        String valueSource = reader.getStringValue();
                        node.setValueSource(VALUE_SOURCE_NAMES.getKey(valueSource));
                    }
                    else if (VARIABLE_NODE.equals(nodeName))
                    {
                        // variable and variableName both end in setVariable, so when both exist
                        // the one later in the stream decides the node's variable.
                        readVariable(node, reader);
                    }
                    else if (VARIABLE_NAME_NODE.equals(nodeName))
                    {
                        readInstallationVariable(node, reader);
                    }
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            // Make sure the node never ends up without a variable
            if (node.getVariable() == null)
            {
                node.setVariable(entityFactory.createVariable());
            }

            return true; // Successfully read our ChildNode content, return true indicating so
        }

        /**
         * The stream holds an Expression object; only the inner value from getExpression is stored
         * on the node.
         */
        private void readExpression(AssignmentNode node, PersistReader reader)
        {
            // The expression is wrapped inside
            Expression expr = reader.convertContainedValue(Expression.class);
            node.setExpression(expr.getExpression());
        }

        private void readVariable(AssignmentNode node, PersistReader reader)
        {
            Variable variable = reader.convertContainedValue(Variable.class);
            node.setVariable(variable);
        }

        /**
         * Handles the variableName element. The stored text is a name rather than a variable, so
         * the variable is resolved as an installation variable reference through
         * programReferenceService.
         */
        private void readInstallationVariable(AssignmentNode node, PersistReader reader)
        {
            // We're using name references
            String installationVariableName = reader.getStringValue();
            Variable variable = programReferenceService.getInstallationVariableReference(installationVariableName);
            node.setVariable(variable);
        }
    }
}
