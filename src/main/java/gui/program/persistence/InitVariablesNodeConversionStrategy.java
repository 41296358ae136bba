/*
 * Saves and restores the initial-value expressions of an init-variables program node. On write, a
 * "variables" group is emitted only when at least one ProgramVariable has an expression. Inside
 * it, each variable carrying an expression gets a "variable" child holding a name attribute and an
 * "expression" value. On read, those children are collected into a name-to-expression map and
 * handed to the node in one call.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

import gui.program.EntityFactory;
import gui.program.InitVariablesNode;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class InitVariablesNodeConversionStrategy extends ProgramNodeConversionStrategyBase<InitVariablesNode> {

    private final EntityFactory entityFactory;

    private static final String XML_GROUP_NAME   = "variables";
    private static final String XML_VARIABLE_NODE = "variable";
    private static final String XML_EXPRESSION_NODE = "expression";
    private static final String XML_NAME  = "name";

    public InitVariablesNodeConversionStrategy(EntityFactory entityFactory) {
        super(InitVariablesNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    protected InitVariablesNode createNode(PersistReader reader) {
        return entityFactory.createInitVariablesNode();
    }

//Write stores node and var number and init expression values

    @Override
    public void writeToChildNodes(InitVariablesNode node, PersistWriter writer) {

        // Example: variables x with expression 5 and y with none give a single "variable" child
        // named x, and y is left out.
        Collection<Variable> variables = node.getVariables();

        // The group is only opened after this check, so a node without expressions writes no empty
        // "variables" element.
        if (hasExpression(variables)) {
            writer.startNode(XML_GROUP_NAME);
            for (Variable variable : variables) {
                if (variable.hasExpression()) {
                    writer.startNode(XML_VARIABLE_NODE);
                    writer.addAttribute(XML_NAME, variable.getName());
                    writer.writeNodeWithValue(XML_EXPRESSION_NODE, variable.getExpression().getExpression());
                    writer.endNode();
                }
            }
            writer.endNode();
        }
    }

    /**
     * Only ProgramVariable instances count here, while the writing loop above takes any variable
     * whose hasExpression is true.
     */
    private boolean hasExpression(Collection<Variable> variables) {    //Call to see if Init nodes are used in the variables
        for (Variable variable : variables) {
            if (variable instanceof ProgramVariable && variable.hasExpression()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean tryReadFromChildNode(InitVariablesNode node, PersistReader reader) {
        Map<String, ExpressionBranchNode> variables = new HashMap<String, ExpressionBranchNode>();

        String nodeName = reader.getNodeName();

        // An empty group, or any other child name, leaves the node's variables map untouched.
        if (nodeName.equals(XML_GROUP_NAME) && reader.hasMoreNodes() ) {
            while (reader.hasMoreNodes()) {
                // Each move into a child is paired with moveToParentNode below, including for
                // unrecognised children, so the reader ends on the group element again.
                reader.moveToChildNode();

                String name = reader.getNodeName();
                if (XML_VARIABLE_NODE.equals(name)) {
                    String varName = reader.getStringAttribute(XML_NAME);
                    // The expression is read from the nested child written by writeNodeWithValue,
                    // not from the "variable" element itself.
                    ExpressionBranchNode initExpression = reader.readValueFromChildNode(ExpressionBranchNode.class);
                    // A repeated variable name overwrites the earlier entry in the HashMap, so the
                    // last one wins.
                    variables.put(varName, initExpression);
                }

                reader.moveToParentNode();
            }
            node.setVariablesMap(variables);
        }
        // Returns true for every child node, whatever its name.
        return true;
    }

    @Override
    public Map<String, Class<? extends InitVariablesNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.<String, Class<? extends InitVariablesNode>>singletonMap("InitVariablesNode", InitVariablesNode.class);
    }

}
