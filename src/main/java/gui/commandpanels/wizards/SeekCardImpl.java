/*
 * The card of a stacking or destacking Seek node: it sets the thickness of one item, the
 * expression that tells when the next stack position is reached, and whether the node has the
 * optional sequences before its start and after its end.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.units.Units;

import gui.program.StackNode;

import javax.inject.Inject;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Card for one StackNode reached through getNode(). Every listener writes straight into that node,
 * and updateCard copies the node's values back into the widgets, so what the card shows always
 * comes from the node.
 */
public class SeekCardImpl extends SeekCard {
    /**
     * Component names set with setName below; each one identifies a single widget of this card.
     */
    public static final String ITEM_THICKNESS = "itemThickness.SeekCard";
    public static final String NEXT_POSITION_EXPRESSION = "nextPositionExpression.SeekCard";
    public static final String BEFORE_START = "beforeStart.SeekCard";
    public static final String AFTER_END = "afterEnd.SeekCard";

    private final CommandNamesResource commandNames;
    private final JLabel titleLabel = new JLabel();
    /**
     * Six columns wide; holds the thickness as text in display units, not in metres.
     */
    private final JTextField itemThicknessField = new JTextField(6);
    private final ExpressionField expressionField;
    private final JCheckBox beforeStartCheckBox = new JCheckBox();
    private final JCheckBox afterEndCheckBox = new JCheckBox();

    /**
     * Builds the widgets, listeners and layout once; the values come only from updateCard.
     */
    @Inject
    SeekCardImpl(ViewContext viewContext, ExpressionField expressionField) {
        this.expressionField = expressionField;
        this.commandNames = viewContext.getTextResource(CommandNamesResource.class);
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        itemThicknessField.setName(ITEM_THICKNESS);
        // Runs when Enter is pressed in the field. Units.convert_to_m turns the text into metres;
        // if it throws a RuntimeException (text that is not a number), the node keeps its old
        // thickness.
        itemThicknessField.addActionListener(e -> {
            try {
                getNode().setItemThickness(Units.convert_to_m(itemThicknessField.getText()));
            } catch (RuntimeException notANumber) {
                // the field shows the node's thickness again below
            }
            // Runs in both cases. After a bad entry it puts the node's stored thickness back in
            // the field, and after a good one it shows the stored value formatted back from
            // metres.
            updateCard();
        });
        expressionField.setName(NEXT_POSITION_EXPRESSION);
        beforeStartCheckBox.setText(textResource.sequenceBeforeStart());
        beforeStartCheckBox.setName(BEFORE_START);
        // The check box already shows its new state after the click, so only the node is written
        // and no updateCard is needed.
        beforeStartCheckBox.addActionListener(e -> getNode().setHasBeforeStartSequence(beforeStartCheckBox.isSelected()));
        afterEndCheckBox.setText(textResource.sequenceAfterEnd());
        afterEndCheckBox.setName(AFTER_END);
        afterEndCheckBox.addActionListener(e -> getNode().setHasAfterEndSequence(afterEndCheckBox.isSelected()));

        // @formatter:off
        viewContext.createFormBuilder().
                label(titleLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                label("Item thickness", FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(itemThicknessField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                label(Units.getText("UNIT_mm")).end().
                label(textResource.specifyWhenTheNextStackPositionIsReached(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(expressionField, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                component(beforeStartCheckBox, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(afterEndCheckBox, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_seek");
    }

    /**
     * Pulls every value from the current node. The title is the Destack name for a DESTACK node
     * and the Stack name for any other type.
     */
    @Override
    protected void updateCard() {
        StackNode node = getNode();
        titleLabel.setText(node.getType() == StackNode.Type.DESTACK ? commandNames.Destack() : commandNames.Stack());
        // The node keeps metres; the field shows the text that Units.convert_from_m gives, next to
        // the mm unit label built in the constructor.
        itemThicknessField.setText(Units.convert_from_m(node.getItemThickness()));
        // Binds the field to the node, so the field works on that node's expression rather than
        // holding a copy of its own.
        expressionField.setNodeWithExpression(node);
        beforeStartCheckBox.setSelected(node.getHasBeforeStartSequence());
        afterEndCheckBox.setSelected(node.getHasAfterEndSequence());
    }
}
