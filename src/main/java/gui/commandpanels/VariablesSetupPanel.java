/*
 * Command card for a variables setup node that combines a header, a table of variables and the
 * detail panel below it. It registers with the event manager for table selection changes. Each
 * such change, and each card update, sets the node's current variable and passes that variable to
 * the detail panel. enter hands the node to the table and defers the card update to the event
 * queue, and exit clears the node's current variable before leaving.
 */
package gui.commandpanels;

import com.google.inject.Inject;
import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.util.event.EventManager;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.core.Variable;

import gui.program.InitVariablesNode;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class VariablesSetupPanel extends CommandPanel<InitVariablesNode> implements VariablesTableSelectionChangedListener
{

    private final VariablesSetupDetailPanel variablesDetailPanel;
    private final VariablesSetupTablePanel variablesSetupTablePanel;
    private final TextResource textResource;

    @Inject
    protected VariablesSetupPanel(ViewContext viewContext, EventManager eventManager, VariablesSetupDetailPanel
            variablesButtonPanel, final VariablesSetupTablePanel variablesSetupTablePanel)
    {
        super(InitVariablesNode.class, viewContext);
        textResource = viewContext.getTextResource(TextResource.class);
        this.variablesDetailPanel = variablesButtonPanel;
        this.variablesSetupTablePanel = variablesSetupTablePanel;
        // Registered once at construction, so every later table selection change reaches
        // selectedVariableChanged.
        eventManager.addStrongListener(VariablesTableSelectionChangedListener.class, this);
        initComponents();
    }

    @Override
    protected void updateCard()
    {
        getNode().setCurrentVariable(variablesSetupTablePanel.getSelectedVariable());
        // The detail panel gets the node before the variable, because its handlers write to the
        // node.
        variablesDetailPanel.setProgramNode(getNode());
        setSelectedVariable(variablesSetupTablePanel.getSelectedVariable());
    }

    @Override
    public void enter(Object context)
    {
        super.enter(context);
        variablesSetupTablePanel.enter(getNode());
        // invokeLater runs the update after the table's enter and the current event have finished,
        // so it reads the table's selection at that later point.
        SwingUtilities.invokeLater(this::updateCard);
    }

    @Override
    public Object exit()
    {
        // Cleared before super.exit, so the node keeps no current variable once the card is left.
        getNode().setCurrentVariable(null);
        variablesSetupTablePanel.exit();
        return super.exit();
    }

    private void initComponents()
    {
        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(10, 10, 10, 10));

        initHeaderPanel();
        add(variablesSetupTablePanel);
        add(variablesDetailPanel, BorderLayout.PAGE_END);
        // Repaints the table whenever the expression field fires an action, so the table shows the
        // edited expression.
        variablesDetailPanel.expressionField.addActionListener(e -> variablesSetupTablePanel.repaint());
    }

    private void initHeaderPanel()
    {
        JPanel headerPanel = new JPanel(new BorderLayout());
        JLabel headerLabel = new JLabel(textResource.VariablesSetup());
        Font titleFont = new Font("DejaVu", Font.BOLD, 26);
        headerLabel.setFont(titleFont);
        headerPanel.add(headerLabel, BorderLayout.WEST);
        add(headerPanel, BorderLayout.PAGE_START);
    }

    private void setSelectedVariable(Variable variable)
    {
        getNode().setCurrentVariable(variable);
        variablesDetailPanel.setSelectedVariable(variable);
    }

    @Override
    public void selectedVariableChanged(final Variable variable)
    {
        setSelectedVariable(variable);
    }
}
