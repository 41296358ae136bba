/*
 * Base card for a timer program node. Subclasses build the radio buttons, drop-down and rename
 * button and forward their events to the protected handlers here. Choosing an action stores it on
 * the node and rebuilds the variable list, and choosing a list entry either creates a new timer
 * variable or assigns an existing one. The list is rebuilt from the lookup service on each update,
 * with a leading "create new" entry only while the action is START.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntity;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Predicate;
import com.ur.view.naming.UniqueByName;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;
import gui.program.TimerNode;
import gui.program.TimerVariablePredicate;
import gui.program.validation.TimerNodeValidationStrategyProvider;
import gui.swing.renderers.VariableComboBoxModel;

import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public abstract class TimerCard extends CommandPanel<TimerNode>
{

    // <editor-fold defaultstate="collapsed" desc="handles">
    public static final String START_TIMER = "startTimer." + TimerCard.class.getName();
    public static final String STOP_TIMER = "stopTimer." + TimerCard.class.getName();
    public static final String RESET_TIMER = "resetTimer." + TimerCard.class.getName();
    public static final String RENAME_VARIABLE = "renameVariable." + TimerCard.class.getName();
    public static final String VARIABLE_SELECTOR = "variableSelector." + TimerCard.class.getName();

    // </editor-fold>

    // Variables declaration - do not modify
    private static String createNewVariableString;

    private final EntityFactory entityFactory;
    private final VariableLookupService lookupService;
    // End of variables declaration

    protected TimerCard(TimerNodeValidationStrategyProvider timerNodeValidationStrategyProvider,
                        EntityFactory entityFactory, VariableLookupService
            lookupService, ViewContext viewContext)
    {
        super(TimerNode.class, viewContext);
        this.entityFactory = entityFactory;
        this.lookupService = lookupService;
        createNewVariableString = viewContext.getTextResource(TextResource.class).createNew();
    }

    @Override
    protected void updateCard()
    {

        makeVariableSelectorComboBoxModel();
    }

    @Override
    public void enter(Object context)
    {
        super.enter(context);
        final TimerNode node = getNode();
        // Runs after super.enter so getNode returns the node being entered; the radio group and
        // drop-down then show that node's action and variable.
        radioButtons.select(node.getTimerAction());
        variableDropDown.setSelectedItem(node.getVariable());
    }

    protected void timerActionSelectedActionPerformed(TimerNode.TimerAction timerAction)
    {
        getNode().setTimerAction(timerAction);
        // A rebuild is needed because switching to or from START adds or removes the create-new
        // entry at the top of the list.
        makeVariableSelectorComboBoxModel();
    }

    protected void variableSelectorComboBoxActionPerformed()
    {
        final Object selectedItem = variableDropDown.getSelectedItem();
        if (selectedItem == createNewVariableString) // Reference equality does make sense here.
        {
            // This rebuilds the model with the new variable selected. selectedItem still holds the
            // string, so the check below is skipped for this event.
            makeNewVariableAndAssignToNode();
        }
        // Be careful if selectedIndex == -1, then it wouldn't just be "not a Variable" it'd be "not any object"
        if (selectedItem instanceof ProgramVariable && ((ProgramVariable) selectedItem).getProperties().containsKey
                ("TimerVariable"))
        {

            getNode().setVariable((ProgramVariable) selectedItem);
            renameVariableButton.setEnabled(true);
        }

    }

    private void makeNewVariableAndAssignToNode()
    {
        final ProgramVariable variable = entityFactory.createTimerVariable();
        getNode().setVariable(variable);
        // The rebuild makes the new variable appear in the list and become selected through
        // selectVariable.
        makeVariableSelectorComboBoxModel();
    }

    private void makeVariableSelectorComboBoxModel()
    {
        final TimerNode node = getNode();
        final Collection<NamedEntity> variables = lookupService.getVariablesByPredicate
                (new TimerVariablePredicate());
        final VariableComboBoxModel comboBoxModel = new VariableComboBoxModel();
        if (hasComboboxTopElement())
        {
            comboBoxModel.addElement(createNewVariableString);
        }
        // Only entries that pass both UniqueByName and the Variable type check are added, after
        // the optional create-new entry.
        comboBoxModel.addVariables(CollectionUtils.filter(variables, new Conjunction(new UniqueByName<>(), new Predicate.ByType(Variable.class))));
        if (node.getVariable() == null)
        {
            // With no variable on the node, element 0 is selected. Under START that is the
            // create-new entry; otherwise it is the first listed variable.
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        }
        else
        {
            comboBoxModel.selectVariable(node.getVariable());
        }

        variableDropDown.setModel(comboBoxModel);
        renameVariableButton.setEnabled(true);
    }

    protected JLabel explanationLabel;

    protected JButton renameVariableButton;

    protected JComboBox variableDropDown;

    protected EnumButtonGroup<TimerNode.TimerAction> radioButtons;
    protected JRadioButton noneSelectedInvisibleRadioButton;

    protected JRadioButton startButton;
    protected JRadioButton stopButton;
    protected JRadioButton resetButton;

    private boolean hasComboboxTopElement()
    {
        // Only START gets the create-new entry, so STOP or RESET list only existing timer
        // variables.
        if (getNode().getTimerAction() == TimerNode.TimerAction.START)
        {
            return true;
        }
        return false;

    }
}
