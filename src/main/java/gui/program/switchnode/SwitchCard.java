/*
 * Builds the editing card for a switch node, with an expression field for the switched value, a
 * checkbox that adds or removes a default case, a number field and button for adding a case with a
 * given value, and a combo box and button for removing a case. updateCard refreshes every widget
 * from the current node. The add and remove listeners then change the node and also edit the combo
 * box model in place rather than rebuilding it. That model holds CaseNode items or, when there are
 * none, a single no-selection text placeholder. The validator and getNextCaseValue both rely on
 * the node's isValidCase to decide which case values are acceptable.
 */
package gui.program.switchnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.lang.StringUtils;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.program.CommandPanel;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.program.EntityFactory;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SwitchCard extends CommandPanel<SwitchNode> {

    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private final EntityFactory entityFactory;
    private ExpressionField expressionField;
    /**
     * Holds the value for the next case; the add action reads its text as an integer.
     */
    private NumberField addCaseValue;
    /**
     * Lists the node's cases in node order, or only the no-selection placeholder when the node has
     * none.
     */
    private JComboBox availableCases;
    private JCheckBox defaultCaseSelected;
    private TextResource textResource;

    /**
     * Decides from the node's current state, not the checkbox state, so every click flips whether
     * a default case exists.
     */
    public class AddRemoveDefaultCaseListener implements ActionListener {

        @Override
        @CompoundProgramChange
        public void actionPerformed(ActionEvent e) {
            SwitchNode switchNode = (SwitchNode) getNode();
            if (switchNode.hasDefaultCase()) {
                switchNode.removeDefaultCase();
            } else {
                // The new default case is added, expanded in the program tree, and the switch node
                // is selected again.
                CaseNode caseNodeToAdd = entityFactory.createDefaultCase();
                switchNode.addCase(caseNodeToAdd);
                controlProgramTreeStructure.makeChildrenVisible(caseNodeToAdd);
                switchNode.setSelected();
            }
        }
    }

    final class AddCaseToSwitchListener extends AbstractActionDefinition {

        public AddCaseToSwitchListener() {
            putValue(SMALL_ICON, ViewImageResource.gtkAdd());
            putValue("Function", ActionDefinition.Function.SECONDARY);
        }

        @Override
        @CompoundProgramChange
        public void actionPerformed(ActionEvent e) {
            // Non-integer text ends the action without changing the node or resetting the field.
            if (!PrimitiveUtils.isInteger(addCaseValue.getText())) {
                return;
            }

            // The -1 fallback is not reached here, because the text was checked above.
            int caseValue = PrimitiveUtils.parseInteger(addCaseValue.getText(), -1);
            SwitchNode switchNode = (SwitchNode) getNode();
            // A value the node rejects skips the node and the model, but the field is still
            // advanced below. For example, if 2 is rejected and 3 accepted, typing 2 leaves the
            // field showing 3.
            if (switchNode.isValidCase(caseValue)) {
                DefaultComboBoxModel model = (DefaultComboBoxModel) availableCases.getModel();

                CaseNode caseNodeToAdd = entityFactory.createCase(caseValue);
                switchNode.addCase(caseNodeToAdd);
                controlProgramTreeStructure.makeChildrenVisible(caseNodeToAdd);
                switchNode.setSelected();

                // The model position follows the node position. An index past the model's end is
                // appended, and any other index is inserted at that position, so both keep the
                // same order.
                int indexAdded = switchNode.getIndex(caseNodeToAdd);
                if (indexAdded > availableCases.getModel().getSize()) {
                    model.addElement(caseNodeToAdd);
                } else {
                    model.insertElementAt(caseNodeToAdd, indexAdded);
                }
                // The placeholder is dropped once a real case exists; removing an absent element
                // leaves a DefaultComboBoxModel unchanged.
                model.removeElement(textResource.noSelection());
            }

            addCaseValue.setText(getNextCaseValue(caseValue));
        }
    }

    /**
     * The fields are assigned before initComponents, because initComponents uses expressionField
     * and textResource.
     */
    @Inject
    private SwitchCard(ViewContext view, EntityFactory entityFactory, ControlProgramTreeStructure controlProgramTreeStructure, ExpressionField expressionField) {

        super(SwitchNode.class);
        this.entityFactory = entityFactory;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        this.expressionField = expressionField;
        this.textResource = view.getTextResource(TextResource.class);
        initComponents(view);
        view.getHelpIdAssigner().assignHelpId(this, "gui:command_switch_condition");
    }

    @Override
    protected void updateCard() {
        expressionField.setNodeWithExpression(getNode());
        initializeAvailableCases();
        // The search starts at 1, so the field shows the smallest value of 1 or more that the node
        // accepts.
        addCaseValue.setText(getNextCaseValue(1));
        defaultCaseSelected.setSelected(getNode().hasDefaultCase());
    }

    /**
     * Counts upward until the node accepts a value and has no upper bound. For example, with 1 and
     * 2 rejected and 3 accepted, it returns "3".
     */
    private String getNextCaseValue(int caseValue) {
        while (!getNode().isValidCase(caseValue)) {
            caseValue++;
        }

        return caseValue + "";
    }

    private void initializeAvailableCases() {
        // Copies the node's cases into a new list, so adding the placeholder does not touch the
        // node's own list.
        List<Object> children = new ArrayList<Object>(((SwitchNode) getNode()).getCases());
        if (children.isEmpty()) {
            children.add(textResource.noSelection());
        }

        // Replaces the whole model, which drops any selection made before the refresh.
        availableCases.setModel(new DefaultComboBoxModel(children.toArray()));
    }

    private void initComponents(ViewContext view) {
        WidgetFactory factory = view.createWidgetFactory();
        final CommandNamesResource commandNamesResource = view.getTextResource(CommandNamesResource.class);
        String switchName = commandNamesResource.Switch();
        TextResource resource = view.getTextResource(TextResource.class);

        expressionField.setHorizontalAlignment(SwingConstants.CENTER);
        defaultCaseSelected = factory.createCheckBox(commandNamesResource.DefaultCase());
        defaultCaseSelected.addActionListener(new AddRemoveDefaultCaseListener());
        JButton addCaseWithValue = factory.createButton(new AddCaseToSwitchListener());
        // The listener passed here does nothing, so adding happens only through the button.
        addCaseValue = factory.createNumberField(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
            }
        }, ValueConverter.DUMMY_CONVERTER);
        JButton removeSelectedCase = factory.createButton(new RemoveCaseFromListener());
        availableCases = factory.createComboBox();
        // The placeholder shows until the first updateCard fills in the real cases.
        availableCases.addItem(textResource.noSelection());


        // Rows are built in call order: header, description, expression field, default-case
        // checkbox, add row, remove row. The form is then placed on this card.
        view.createFormBuilder().
                headerLabel(switchName, FormBuilder.PanelConstraints.SPAN_COLUMNS).end().
                spacer().end().
                description(resource.commandSwitch(), FormBuilder.PanelConstraints.SPAN_6_COLUMNS, FormBuilder.PanelConstraints.SPAN_5_ROWS).
                spacer().end(5).
                label(switchName, FormBuilder.PanelConstraints.SPAN_COLUMNS).end().
                component(expressionField, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end().
                spacer().end().
                component(defaultCaseSelected, FormBuilder.PanelConstraints.SPAN_COLUMNS).end().
                spacer().end().
                component(createPanel(addCaseWithValue,commandNamesResource.Case()), FormBuilder.PanelConstraints.SPAN_2_ROWS, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).
                component(addCaseValue, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                spacer().end().
                component(createPanel(removeSelectedCase,commandNamesResource.Case()), FormBuilder.PanelConstraints.SPAN_2_ROWS, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).
                component(availableCases, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end().
                spacer().end().
                setOnPanel(this);



        addCaseValue.setText("1");
        // Setup after layout: the field starts at "1", accepts whole numbers only, and flags
        // values through SwitchCaseValidator.
        addCaseValue.setErrorValidationStrategy(new ValidationStrategy[]{new SwitchCaseValidator()});
        addCaseValue.setMode(Mode.WholeNumbers);
    }

    /**
     * Used for both the add and the remove button. It puts the button, spacer labels and the case
     * label in one left-aligned row, and the panel is non-opaque so the card background shows
     * through.
     */
    private JPanel createPanel(JButton addCaseWithValue, String aCase) {
        return new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0)) {
            {
                setBorder(BorderFactory.createEmptyBorder());
                setOpaque(false);
                add(addCaseWithValue);
                add(new JLabel("   "));
                add(new JLabel(aCase));
                add(new JLabel("   "));
            }
        };
    }

    private final class RemoveCaseFromListener extends AbstractActionDefinition {

        public RemoveCaseFromListener() {
            putValue(SMALL_ICON, ViewImageResource.gtkRemove());
            putValue("Function", ActionDefinition.Function.SECONDARY);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only a CaseNode selection is removed, so the placeholder text can never be passed to
            // the node.
            if (isCaseSelected(availableCases)) {
                CaseNode selectedCase = (CaseNode) availableCases.getSelectedItem();
                getNode().removeCase(selectedCase);
                ((DefaultComboBoxModel) availableCases.getModel()).removeElementAt(availableCases.getSelectedIndex());

                // Restores the placeholder so the combo box is never left empty.
                if (availableCases.getItemCount() == 0) {
                    ((DefaultComboBoxModel) availableCases.getModel()).addElement(textResource.noSelection());
                }
            }
        }

        private boolean isCaseSelected(JComboBox availableCases) {
            return availableCases.getSelectedItem() instanceof CaseNode;
        }
    }

    private final class SwitchCaseValidator implements ValidationStrategy {

        @Override
        public boolean isValid(String uncheckedString) {
            if (PrimitiveUtils.isInteger(uncheckedString)) {
                // Integer text is valid only when the node accepts that case value.
                return getNode().isValidCase(PrimitiveUtils.parseInteger(uncheckedString, 0));
            } else {
                return false;
            }
        }

        @Override
        public String getErrorMessage(String uncheckedString) {
            // Blank input gets an empty message instead of an error text.
            if (StringUtils.isNullOrOnlyWhitespace(uncheckedString)) {
                return "";
            } else if (PrimitiveUtils.isInteger(uncheckedString)) {
                // An integer that failed isValid is reported as a case that is already defined.
                int value = PrimitiveUtils.parseInteger(uncheckedString, 0);
                return textResource.theCaseGivenHasAlreadyBeenDefined(value);
            } else {
                // Text that is not an int is parsed as a BigInteger to tell integers outside the
                // int range from non-numbers. For example, "3000000000" gives the out-of-range
                // message with the int bounds, and "abc" gives not-a-number.
                try {
                    BigInteger integer = new BigInteger(uncheckedString);
                    return textResource.wholeNumberOutOfRange((long) Integer.MIN_VALUE, "", Integer.MAX_VALUE);
                } catch (NumberFormatException fe) {
                    return textResource.notANumber();
                }
            }
        }
    }
}
