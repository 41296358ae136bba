/*
 * The card of a Timer node: three radio buttons choose start, stop or reset, a drop-down picks the
 * timer variable (or creates a new one when starting) and a button renames the chosen variable.
 * The base class TimerCard keeps the node and the widgets in step; this class builds the widgets.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;
import gui.program.TimerNode;
import gui.program.validation.TimerNodeValidationStrategyProvider;
import gui.tools.dialogs.input.NameValidationFactory;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Fills in the widget fields that TimerCard declares and lays them out. Event handling goes
 * through the base methods timerActionSelectedActionPerformed and
 * variableSelectorComboBoxActionPerformed.
 */
public class TimerCardImpl extends TimerCard {

    @Inject
    TimerCardImpl(TimerNodeValidationStrategyProvider timerNodeValidationStrategyProvider, EntityFactory entityFactory,
                  VariableLookupService lookupService, ViewContext viewContext, NamingService namingService) {
        // The widgets are built only after the base constructor returns, so any read of those
        // fields inside that constructor would still see null.
        super(timerNodeValidationStrategyProvider, entityFactory, lookupService, viewContext);
        initComponents(namingService);
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_timer");
    }

    private void initComponents(NamingService namingService) {
        final TextResource textResource = getViewContext().getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = getViewContext().getTextResource(CommandNamesResource.class);

        explanationLabel = new JLabel(textResource.timerDescription());
        // Each action button carries a name constant from the base class. On click it passes its
        // own fixed TimerAction to timerActionSelectedActionPerformed.
        startButton = createActionButton(textResource.StartTimer(), START_TIMER, TimerNode.TimerAction.START);
        stopButton = createActionButton(textResource.StopTimer(), STOP_TIMER, TimerNode.TimerAction.STOP);
        resetButton = createActionButton(textResource.ResetTimer(), RESET_TIMER, TimerNode.TimerAction.RESET);
        // Selected while the node has no action yet, so that none of the visible buttons shows as chosen.
        noneSelectedInvisibleRadioButton = new JRadioButton();
        noneSelectedInvisibleRadioButton.setVisible(false);

        // Maps each TimerAction value to exactly one button, so selecting a value selects its
        // button. UNDEFINED maps to the hidden button.
        radioButtons = new EnumButtonGroup<TimerNode.TimerAction>(TimerNode.TimerAction.class);
        radioButtons.add(TimerNode.TimerAction.START, startButton);
        radioButtons.add(TimerNode.TimerAction.STOP, stopButton);
        radioButtons.add(TimerNode.TimerAction.RESET, resetButton);
        radioButtons.add(TimerNode.TimerAction.UNDEFINED, noneSelectedInvisibleRadioButton);

        // Raw type, and this class adds no items to it.
        variableDropDown = new JComboBox();
        variableDropDown.setName(VARIABLE_SELECTOR);
        // Swing also fires this listener when the selection is changed from code, not only when
        // the user picks an item.
        variableDropDown.addActionListener(e -> variableSelectorComboBoxActionPerformed());

        renameVariableButton = new JButton(textResource.Rename());
        renameVariableButton.setName(RENAME_VARIABLE);
        // The button is bound to this holder. getText supplies the node's current variable name,
        // setText receives the new name, and the validator built from the naming service for
        // ProgramVariable is passed alongside.
        TextFieldUtils.bindTextPicker(renameVariableButton, new TextHolder() {
            @Override
            public String getText() {
                return getNode().getVariableName();
            }

            @Override
            public void setText(String text) {
                getNode().setVariableName(text);
                // Refreshes the card after the rename is stored so the widgets show the new name.
                updateCard();
            }
        }, NameValidationFactory.getVariableNameValidator(namingService, ProgramVariable.class, textResource));

        // @formatter:off
        getViewContext().createFormBuilder().
                headerLabel(commandNamesResource.Timer(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                label(explanationLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(startButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(stopButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(resetButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(noneSelectedInvisibleRadioButton).end(2).
                component(variableDropDown, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).
                component(renameVariableButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
    }

    /**
     * Returns the button unattached: the caller adds it to the button group and the layout.
     */
    private JRadioButton createActionButton(String text, String name, final TimerNode.TimerAction timerAction) {
        JRadioButton button = new JRadioButton(text);
        button.setName(name);
        button.addActionListener(e -> timerActionSelectedActionPerformed(timerAction));
        return button;
    }
}
