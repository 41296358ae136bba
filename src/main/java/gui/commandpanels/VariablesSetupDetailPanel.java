/*
 * Detail editor for one variable at a time, shown below the variable table of a variables setup
 * node. setSelectedVariable refreshes the expression field, name, description and both checkboxes
 * from that variable, and disables what cannot apply. Edits flow back through the node: checkbox
 * clicks, renames and description changes call setters on the InitVariablesNode, so setProgramNode
 * must be called before the user edits anything. The name and description fields are read-only and
 * change only through text pickers bound to validators.
 */
package gui.commandpanels;

import com.google.inject.Inject;
import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.variables.core.Variable;

import gui.program.InitVariablesNode;
import gui.program.services.GeomFeatureVariable;
import gui.tools.dialogs.input.DescriptionValidationFactory;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class VariablesSetupDetailPanel extends JPanel
{

    /**
     * Component name that lets the favorite checkbox be found by name.
     */
    private static final String SHOW_FAVORITE_CHECKBOX = "VariablesSetupDetailPanel.showFavorite";
    private final Font textFont;
    private final TextResource textResource;
    private final NamingService namingService;
    private final GridBagConstraints gridBagConstraints;
    private final ViewContext viewContext;
    protected final ExpressionField expressionField;
    protected JTextField nameField;
    protected JTextField descriptionField;
    private JCheckBox keepValueCheckBox;

    private JCheckBox setAsFavoriteCheckBox;

    private JLabel equalsOperatorSignLabel;
    /**
     * Null means no variable is selected; the checkbox and clear handlers check this before
     * touching the node.
     */
    private Variable selectedVariable = null;
    private InitVariablesNode initVariablesNode;

    @Inject
    public VariablesSetupDetailPanel(final ViewContext viewContext, final NamingService namingService,
                                     final ExpressionField expressionField)
    {
        textFont = new Font("DejaVu", Font.BOLD, 16);
        this.viewContext = viewContext;
        textResource = viewContext.getTextResource(TextResource.class);
        this.namingService = namingService;
        this.expressionField = expressionField;
        setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        initComponents();
    }

    public boolean isKeepValues()
    {
        return keepValueCheckBox.isSelected();
    }

    public boolean isShowAsFavorite()
    {
        return setAsFavoriteCheckBox.isSelected();
    }

    public void setSelectedVariable(final Variable variable)
    {
        this.selectedVariable = variable;
        updateFields();
    }

    private void updateFields()
    {
        // With nothing selected, an empty expression tree is shown disabled and both text fields
        // are blanked, so no values from a previously selected variable remain.
        if (selectedVariable == null)
        {
            expressionField.setExpression(new ExpressionBranchNode());
            expressionField.setEnabled(false);
            nameField.setText("");
            descriptionField.setText("");
        }
        else
        {
            expressionField.setExpression(selectedVariable.getExpression().getExpression());
            expressionField.setEnabled(true);
            nameField.setText(selectedVariable.getName());
            verifyAndUpdateDescriptionField(selectedVariable.getDescription());
        }
        // The checkboxes are refreshed after the fields on every update. For example, a
        // GeomFeatureVariable shows its expression enabled, but both boxes are unchecked and
        // disabled.
        updateCheckBoxes();
    }

    private void verifyAndUpdateDescriptionField(final Object description)
    {
        if (description != null)
        {
            // toString accepts any description object, and a null description gives empty text.
            descriptionField.setText(description.toString());
        }
        else
        {
            descriptionField.setText("");
        }
    }

    public void setProgramNode(final InitVariablesNode initVariablesNode)
    {
        this.initVariablesNode = initVariablesNode;
        // The expression field is given the node as the owner of the expression it edits.
        expressionField.setNodeWithExpression(initVariablesNode);
    }

    private void updateCheckBoxes()
    {
        if (isEditable(selectedVariable))
        {
            enableCheckBoxes(selectedVariable);
        }
        else
        {
            disableCheckBoxes();
        }
    }

    private boolean isEditable(final Variable selectedVariable)
    {
        // A null selection or a geometry feature variable has no editable keep-value or favorite
        // setting.
        if (selectedVariable == null || selectedVariable instanceof GeomFeatureVariable)
        {
            return false;
        }
        return true;
    }

    public void initComponents()
    {
        final JLabel name = new JLabel(textResource.Name());
        name.setFont(textFont);
        final JLabel expression = new JLabel(viewContext.getTextResource(CommandNamesResource.class).Expression());
        expression.setFont(textFont);
        final JLabel description = new JLabel(textResource.Description());
        description.setFont(textFont);
        descriptionField = new JTextField(1);
        // The field is not typed into directly; bindTextPicker below connects it to a holder and a
        // validator.
        descriptionField.setEditable(false);

        equalsOperatorSignLabel = new JLabel(HTML.html(HTML.fontBold(" ≔ ")));
        nameField = new JTextField(1);
        nameField.setEditable(false);
        keepValueCheckBox = new JCheckBox(textResource.setToValueFromPreviousRun());
        keepValueCheckBox.setFocusable(false);
        setAsFavoriteCheckBox = new JCheckBox(textResource.favoriteVariable());
        setAsFavoriteCheckBox.setFocusable(false);
        setAsFavoriteCheckBox.setName(SHOW_FAVORITE_CHECKBOX);
        setListenersForButtons();

        // The provider is evaluated whenever the validator asks, so it gives the name of the
        // variable selected at that moment, or empty text when none is selected.
        final TextProvider selectedVariableNameProvider = createSelectedVariableNameProvider();
        final ValidationStrategy variableNameValidator = NameValidationFactory
                .getVariableNameValidator(selectedVariableNameProvider, namingService, Variable.class, textResource);
        final ValidationStrategy descriptionValidation = DescriptionValidationFactory.getDescriptionValidator(textResource);
        // Each field is bound to a holder whose setText writes the accepted text to the node and
        // then mirrors it into the field.
        TextFieldUtils.bindTextPicker(descriptionField, createDescriptionTextHolder(), descriptionValidation);
        TextFieldUtils.bindTextPicker(nameField, createRenameTextHolder(), variableNameValidator);
        arrangeItemsInPanel(name, expression, description);

    }

    private void setListenersForButtons()
    {
        // Action listeners fire only on user clicks. When enableCheckBoxes and disableCheckBoxes
        // set the boxes in code, nothing is written back to the node.
        keepValueCheckBox.addActionListener(evt -> keepValueCheckBoxActionPerformed());
        setAsFavoriteCheckBox.addActionListener(evt -> setAsFavoriteActionPerformed());
    }

    protected void clearExpressionButtonActionPerformed()
    {
        if (selectedVariable != null)
        {
            initVariablesNode.clearExpression(selectedVariable);
        }
    }

    protected void keepValueCheckBoxActionPerformed()
    {
        if (selectedVariable != null)
        {
            // Stores the box's current state for the selected variable on the node, and does
            // nothing when no variable is selected.
            initVariablesNode.setPrefersPersistentValue(selectedVariable, isKeepValues());
        }
    }

    protected void setAsFavoriteActionPerformed()
    {
        if (selectedVariable != null)
        {
            initVariablesNode.setIsFavoriteValue(selectedVariable, isShowAsFavorite());
        }
    }

    private void arrangeItemsInPanel(JLabel name, JLabel expression, JLabel description)
    {
        // All adds reuse one GridBagConstraints object. GridBagLayout copies the constraints on
        // add, so each component keeps the values set just before it. Insets are not reset by
        // changeGridConstraints and carry over to later components until reassigned.
        changeGridConstraints(GridBagConstraints.HORIZONTAL, 0, 0, 0.5, 0.33, 1);
        add(name, gridBagConstraints);

        changeGridConstraints(GridBagConstraints.HORIZONTAL, 4, 0, 0.5, 0.33, 2);
        add(expression, gridBagConstraints);

        // The right gap of 10 applies to the name field, the ≔ label and the expression field on
        // row 1, because insets are not reset between those adds.
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        changeGridConstraints(GridBagConstraints.HORIZONTAL, 0, 1, 0.5, 0.33, 3);
        // The name field spans columns 0–2, ≔ sits in column 3, and the expression label and field
        // start at column 4 and span two columns.
        add(nameField, gridBagConstraints);

        changeGridConstraints(10, 3, 1, 0.05, 0.33, 1);
        add(equalsOperatorSignLabel, gridBagConstraints);

        changeGridConstraints(GridBagConstraints.BOTH, 4, 1, 1, 0.33, 2);
        // BOTH fill and a weightx of 1 give the expression field the largest share of spare width.
        add(expressionField, gridBagConstraints);

        changeGridConstraints(GridBagConstraints.HORIZONTAL, 0, 2, 0.5, 0.33, 2);
        // Setting insets after changeGridConstraints but before add still takes effect. The top
        // gap of 10 separates the description label from row 1.
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(description, gridBagConstraints);

        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        changeGridConstraints(GridBagConstraints.HORIZONTAL, 0, 3, 0.5, 0.33, 1);
        add(descriptionField, gridBagConstraints);
        // This top gap stays in place for rows 4 and 5, which hold the checkboxes.
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);

        changeGridConstraints(GridBagConstraints.HORIZONTAL, 0, 4, 0.5, 0.33, 2);
        final JPanel keepValuesSubPanel = getEmptySubPanel();
        // BorderLayout.WEST keeps the checkbox at its natural width at the left of a full-width
        // row.
        keepValuesSubPanel.add(keepValueCheckBox, BorderLayout.WEST);
        add(keepValuesSubPanel, gridBagConstraints);

        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        changeGridConstraints(GridBagConstraints.HORIZONTAL, 0, 5, 0.5, 0.33, 2);
        final JPanel showAsFavoriteSubPanel = getEmptySubPanel();
        showAsFavoriteSubPanel.add(setAsFavoriteCheckBox, BorderLayout.WEST);
        add(showAsFavoriteSubPanel, gridBagConstraints);
    }

    private JPanel getEmptySubPanel()
    {
        final JPanel subPanel = new JPanel();
        subPanel.setLayout(new BorderLayout());
        return subPanel;
    }

    private TextProvider createSelectedVariableNameProvider()
    {
        return () ->
        {
            if (selectedVariable == null)
            {
                return "";
            }
            return selectedVariable.getName();
        };
    }

    private void changeGridConstraints(int fill, int gridx, int gridy, double weightx, double weighty, int gridwidth)
    {
        gridBagConstraints.fill = fill;
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.gridwidth = gridwidth;
    }

    private void disableCheckBoxes()
    {
        keepValueCheckBox.setEnabled(false);
        // The boxes are deselected as well as disabled, so they never show values from a previous
        // variable.
        keepValueCheckBox.setSelected(false);
        setAsFavoriteCheckBox.setEnabled(false);
        setAsFavoriteCheckBox.setSelected(false);
    }

    private void enableCheckBoxes(final Variable selectedVariable)
    {
        // Shows the variable's stored preferences before enabling the boxes.
        keepValueCheckBox.setSelected(selectedVariable.prefersPersistentValue());
        setAsFavoriteCheckBox.setSelected(selectedVariable.isFavourite());
        keepValueCheckBox.setEnabled(true);
        setAsFavoriteCheckBox.setEnabled(true);
    }

    protected TextHolder createRenameTextHolder()
    {
        return new TextHolder()
        {
            @Override
            public String getText()
            {
                // getText reads the variable selected at call time, so both holders rely on a
                // variable being selected when their picker is used.
                return selectedVariable.getName();
            }

            @Override
            public void setText(final String text)
            {
                // The rename goes to the node first, and then the field shows the accepted text.
                initVariablesNode.setVariableName(selectedVariable, text);
                nameField.setText(text);
            }
        };
    }

    protected TextHolder createDescriptionTextHolder()
    {
        return new TextHolder()
        {
            @Override
            public String getText()
            {
                return selectedVariable.getDescription();
            }

            @Override
            public void setText(final String text)
            {
                initVariablesNode.setVariableDescription(selectedVariable, text);
                descriptionField.setText(text);
            }
        };
    }
}
