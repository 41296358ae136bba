/*
 * Persists a PopupNode's dialog type, halt flag, message and input type as attributes. Its
 * variable is written as a child node only when the popup takes its input from a variable. Both
 * enums go through sealed two-way tables between constants and stored strings, used for writing
 * and reading alike. On load the node comes from the entity factory, and the input type is applied
 * only if its attribute exists; otherwise the factory's default remains.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.view.variables.core.Variable;

import gui.program.EntityFactory;
import gui.program.PopupNode;

import java.util.Collections;
import java.util.Map;

/**
 * Manages marshaling and unmarshaling of PopupNodes.
 */
public class PopupNodeConversionStrategy extends ProgramNodeConversionStrategyBase<PopupNode> {
    private static final String INPUT_TYPE_ATTRIBUTE = "inputType";
    private static final String TYPE_ATTRIBUTE = "type";
    private static final String HALT_PROGRAM_ATTRIBUTE = "haltProgram";
    private static final String MESSAGE_ATTRIBUTE = "message";
    private static final String VARIABLE_NODE = "variable";
    /**
     * Maps each dialog type to its stored name; the same table turns a stored name back into the
     * constant when reading.
     */
    private static final BijectiveEnumMap<MessageDialogType, String> TYPE_NAMES = new BijectiveEnumMap<MessageDialogType, String>(MessageDialogType.class)
            .put(MessageDialogType.MESSAGE, "Message")
            .put(MessageDialogType.WARNING, "Warning")
            .put(MessageDialogType.ERROR, "Error")
            .put(MessageDialogType.NONE, "None")
            .put(MessageDialogType.QUESTION, "Question")
            .seal();

    /**
     * Only two input kinds are mapped, TEXT and VARIABLE.
     */
    private static final BijectiveEnumMap<PopupNode.InputType, String> INPUT_TYPE_NAMES = new BijectiveEnumMap<PopupNode.InputType, String>(PopupNode.InputType.class)
            .put(PopupNode.InputType.TEXT, "Text")
            .put(PopupNode.InputType.VARIABLE, "Variable")
            .seal();

    private final EntityFactory entityFactory;

    public PopupNodeConversionStrategy(EntityFactory entityFactory) {
        super(PopupNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(PopupNode node, PersistWriter writer) {
        writer.addAttribute(TYPE_ATTRIBUTE, TYPE_NAMES.getValue(node.getType()));
        writer.addAttribute(HALT_PROGRAM_ATTRIBUTE, node.isHaltProgram());
        writer.addAttribute(MESSAGE_ATTRIBUTE, node.getMessage());
        writer.addAttribute(INPUT_TYPE_ATTRIBUTE, INPUT_TYPE_NAMES.getValue(node.getInputType()));
    }

    @Override
    public void writeToChildNodes(PopupNode node, PersistWriter writer) {
        PopupNode.InputType inputType = node.getInputType();
        // A text popup never writes its variable, and a variable popup with no variable set writes
        // no child either.
        if (inputType == PopupNode.InputType.VARIABLE && node.getVariable() != null) {
            writer.writeNodeWithValue(VARIABLE_NODE, node.getVariable());
        }
    }

    @Override
    public void readFromAttributes(PopupNode node, PersistReader reader) {
        node.setType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE)));
        node.setHaltProgram(reader.getBooleanAttribute(HALT_PROGRAM_ATTRIBUTE));
        node.setMessage(reader.getStringAttribute(MESSAGE_ATTRIBUTE));
        // A missing input type attribute leaves the node's current input type untouched instead of
        // mapping null.
        String inputTypeName = reader.getStringAttribute(INPUT_TYPE_ATTRIBUTE);
        if(inputTypeName != null)
            node.setInputType(INPUT_TYPE_NAMES.getKey(inputTypeName));
    }

    @Override
    public boolean tryReadFromChildNode(PopupNode node, PersistReader reader) {
        String nodeName = reader.getNodeName();
        if (EqualsUtil.equals(VARIABLE_NODE, nodeName)) {
            Variable variable = reader.convertContainedValue(Variable.class);
            // The variable is set even if the input type read earlier is TEXT; no check ties the
            // two together.
            node.setVariable(variable);
            return true;
        }
        // Only the variable child is recognised; every other name returns false.
        return false;
    }

    @Override
    protected PopupNode createNode(PersistReader reader) {
        return entityFactory.createPopupNode();
    }

    @Override
    public Map<String, Class<? extends PopupNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Popup", PopupNode.class);
    }
}
