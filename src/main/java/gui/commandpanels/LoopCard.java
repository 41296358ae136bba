/*
 * Edits a loop node through three radio buttons (repeat forever, repeat a fixed count, repeat
 * while an expression holds), a count field, an expression editor and a checkbox for checking the
 * condition continuously. updateCard throws away every widget, rebuilds them with initComponents
 * and then copies the node's count, variable name, type and check flag into them. While that
 * copying runs, the updated flag is false, so the radio-button actions don't write back to the
 * node. After that, user input flows back into the node through its setters.
 */
package gui.commandpanels;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.program.EntityFactory;
import gui.program.LoopNode;
import gui.program.LoopNode.Type;
import gui.program.validation.LoopNodeValidationStrategyProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public class LoopCard extends CommandPanel<LoopNode>
{
	private final EntityFactory entityFactory;
	private final ExpressionField expressionsEditor;
	/**
	 * False while updateCard copies node values into widgets, so selecting a radio button from
	 * code does not call setTypeAndCheckCondition. It becomes true once the card matches the node.
	 */
	private volatile boolean updated=false;
	private javax.swing.JCheckBox checkConditionContinuouslyCheckBox;
	private javax.swing.JRadioButton selectExpression;
	private javax.swing.JRadioButton selectAlwaysLoop;
	private javax.swing.JRadioButton selectCounter;
	private NumberField loopCount;
	private javax.swing.JLabel loopVariableName;
	private LoopNodeValidationStrategyProvider loopNodeValidationStrategyProvider;
	/**
	 * The expression editor is injected and kept across every initComponents rebuild. Without this
	 * flag, each updateCard would attach one more listener to it.
	 */
	private boolean expressionListenerAdded=false;

	@Inject
	LoopCard(ViewContext view, ExpressionField expressionsEditor, EntityFactory entityFactory, LoopNodeValidationStrategyProvider loopNodeValidationStrategyProvider)
	{
		super(LoopNode.class, view);
		this.expressionsEditor=expressionsEditor;
		this.entityFactory=entityFactory;
		this.loopNodeValidationStrategyProvider = loopNodeValidationStrategyProvider;
		// If widget construction throws, the error is only printed, and the help id is still
		// assigned.
		try
		{
			initComponents(view);
		}
		catch (Exception e)
		{				
			e.printStackTrace();
		}
		assignHelpIds();
	}

	private void assignHelpIds()
	{
		getViewContext().getHelpIdAssigner().assignHelpId(this, "gui:command_loop");
	}


	protected void updateCard() 
	{
		final LoopNode node=(LoopNode)getNode();
		// Every widget except the expression editor is recreated here. Listeners on the discarded
		// widgets go away with them.
		removeAll();
		initComponents(getViewContext());
		updated=false;
		expressionsEditor.setNodeWithExpression(node);
		loopCount.setValue(node.getCount());
		// This must run before the next line, because getVariable() can still be null for a new
		// node.
		initialSetVariable();
		
		loopVariableName.setText(node.getVariable().getName());

		// Only WHILE enables the checkbox. The warning background appears only when WHILE has an
		// undefined expression.
		switch(node.getType())
		{
			case FOREVER:
				selectAlwaysLoop.setSelected(true);
				checkConditionContinuouslyCheckBox.setEnabled(false);
				expressionsEditor.setBackground(Color.white);
				break;
			case COUNTING:
				selectCounter.setSelected(true);
				checkConditionContinuouslyCheckBox.setEnabled(false);
				expressionsEditor.setBackground(Color.white);
				break;
			case WHILE:
				selectExpression.setSelected(true);
				checkConditionContinuouslyCheckBox.setEnabled(true);
				expressionsEditor.setBackground(expressionsEditor.getExpression().isUndefined() ? DisplayMessageFactory.WARNING_COLOR : Color.WHITE);
				break;
		}
		
		// When this changes the checkbox state, it fires the item listener, which writes the same
		// value back to the node. That listener does not check updated.
		checkConditionContinuouslyCheckBox.setSelected(node.isCheckConditionInSeperateThread());
		updated=true;
	}

	/**
	 * A variable is created only when the node has none, so repeated updates keep the existing
	 * variable.
	 */
	@IgnoreProgramChanges
	void initialSetVariable()
	{
		if (getNode().getVariable() == null)
		{
			getNode().setVariable(entityFactory.createLoopVariable());
		}
	}
	
	/**
	 * Each of the three loop actions changes the node only when updated is true and its own button
	 * is selected.
	 */
	private class AlwaysLoop extends AbstractActionDefinition
	{
		public AlwaysLoop(TextResource text)
		{
			putValue(NAME, text.loopAlways());
		}

		public void actionPerformed(ActionEvent e)
		{
			if (updated && selectAlwaysLoop.isSelected()) 
			{
				getNode().setTypeAndCheckCondition(Type.FOREVER);
			}
		}	
	}
	
	private class CountLoop extends AbstractActionDefinition
	{
		public CountLoop(TextResource text)
		{
			putValue(NAME, HTML.html(text.loopForCount()));
		}

		public void actionPerformed(ActionEvent e)
		{
			if (updated && selectCounter.isSelected()) 
			{
				getNode().setTypeAndCheckCondition(Type.COUNTING);
			}
		}	
	}
	
	private class ExpressionLoop extends AbstractActionDefinition
	{
		public ExpressionLoop(TextResource text)
		{
			putValue(NAME, HTML.html(text.loopWhileTrue()));
		}

		/**
		 * This is the only action that changes the checkbox's enabled state. The else branch
		 * disables it for events that arrive while updated is false or the button is not selected.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (updated && selectExpression.isSelected()) 
			{
				checkConditionContinuouslyCheckBox.setEnabled(true);
				getNode().setTypeAndCheckCondition(Type.WHILE);
			}
			else
			{
				checkConditionContinuouslyCheckBox.setEnabled(false);
			}
		}		
	}

	private void initComponents(ViewContext view) 
	{
        TextResource text=(TextResource)view.getTextResource(TextResource.class);
        CommandNamesResource command = (CommandNamesResource)view.getTextResource(CommandNamesResource.class);
        WidgetFactory factory=view.createWidgetFactory();
	     
        // The group is local and built anew on every rebuild, so it holds only the current three
        // buttons and keeps at most one of them selected.
        javax.swing.ButtonGroup whileButtonGroup = new javax.swing.ButtonGroup();

		// Construction   
        selectAlwaysLoop = factory.createRadioButton(new AlwaysLoop(text));
        selectCounter = factory.createRadioButton(new CountLoop(text));
        selectExpression = factory.createRadioButton(new ExpressionLoop(text));
        
		loopCount=factory.createNumberField
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					// This listener does not check updated. The Integer cast relies on the integer
					// converter set just below.
					getNode().setCountAndType( (Integer) loopCount.getValue() );
				}
			} 
		);

		loopCount.setValueConverter(ValueConverter.INTEGER_CONVERTER);
		loopCount.setMode(Mode.PositiveWholeNumbers);
		loopCount.setErrorValidationStrategy(loopNodeValidationStrategyProvider.getLoopCountValidator());
		// The hint shows the allowed range, from 0 to the provider's maximum loop count.
		loopCount.setRestrictionsText(text.minimumAndMaximumValue(0, loopNodeValidationStrategyProvider.getLoopCountMax(),""));
		
		loopCount.setUnitWidth(150);
		loopVariableName=new javax.swing.JLabel();
		checkConditionContinuouslyCheckBox = factory.createCheckBox(text.checkExpressionContinuously());
		
	    // Rows that belong to an option are shifted right by this width, so they line up with the
	    // radio button's text.
	    int width = calculateIndentOfRadioButtton();
	    
		view.createFormBuilder()
			.headerLabel(command.Loop(), SPAN_4_COLUMNS)
			.end()
			.spacer().end()
			.description(text.commandLoop(), SPAN_3_COLUMNS, SPAN_3_ROWS)
			.spacer()
			.end(3)
			.component(selectAlwaysLoop, SPAN_COLUMNS)
			.end()
			.component(selectCounter, SPAN_COLUMNS)
			.end()
	        .component(indent(width, factory.createLabel(text.loopCount())), SPAN_2_COLUMNS)
	        .label(text.loopVariable())
	        .end()
	        .component(indent(width, loopCount), SPAN_2_COLUMNS)
	        .label(loopVariableName)
	        .end()
			.component(selectExpression, SPAN_COLUMNS)
			.end()
			.component(indent(width, expressionsEditor), SPAN_3_COLUMNS)
			.spacer()
			.end()
			.component(indent(width, checkConditionContinuouslyCheckBox), SPAN_COLUMNS)
			.end()
			.setOnPanel(this);
		
		whileButtonGroup.add(selectAlwaysLoop);
		whileButtonGroup.add(selectCounter);
		whileButtonGroup.add(selectExpression);

        loopVariableName.setFont(loopVariableName.getFont().deriveFont(loopVariableName.getFont().getStyle() | java.awt.Font.BOLD, loopVariableName.getFont().getSize()+1));
        // updateCard overwrites this text with the node's variable name.
        loopVariableName.setText("loop_0");
        loopVariableName.setPreferredSize(new Dimension(120, 20));

        expressionsEditor.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        if (!expressionListenerAdded)
        {
        expressionListenerAdded=true;
        expressionsEditor.addActionListener(new ActionListener() 
        	{
				public void actionPerformed(ActionEvent e) 
				{
					getNode().textHasChanged();
					// Calling setSelected from code does not fire the button's action, so
					// ExpressionLoop does not run here.
					selectExpression.setSelected(true);
				}
			});
        }

        checkConditionContinuouslyCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkConditionContinuouslyCheckBoxItemStateChanged(evt);
            }
        });

	}
	
	/**
	 * The width is the icon width, taken from the look and feel's "RadioButton.icon" when the
	 * button has no icon of its own, plus the text gap and both margins. For example, icon 13 +
	 * gap 4 + margins 2 and 2 gives 21.
	 */
	private int calculateIndentOfRadioButtton() 
	{
		JRadioButton b = new JRadioButton();
	    int width = (b.getIcon() != null ? b.getIcon() : javax.swing.UIManager.getIcon("RadioButton.icon")).getIconWidth();
	    width += b.getIconTextGap();
	    width += b.getMargin().left;
	    width += b.getMargin().right;
	    return width;
	}

	/**
	 * The empty left border creates the indent. GridLayout(0, 1) stretches the single child to the
	 * panel's full width.
	 */
	private JPanel indent(int indent, Component subcomponent)
	{
		JPanel p = new JPanel();
	    p.setBorder(new EmptyBorder(0, indent, 0, 0));
	    p.setLayout(new GridLayout(0, 1));
	    p.add(subcomponent);
	    return p;
	}

    private void checkConditionContinuouslyCheckBoxItemStateChanged(ItemEvent evt) {
        // Deselecting the box writes false, and selecting it writes true.
        getNode().setCheckConditionInSeperateThread(evt.getStateChange() == ItemEvent.SELECTED);
    }
}
