/*
 * Swing editing card for a single case node of a switch, with an explanation label, a case-number
 * field and a button that removes the case. initPanel builds the widgets, and updateCard later
 * fills them from the node, so updateCard depends on the fields that initPanel assigns. Each edit
 * of the field is checked by ValidCaseNumberStrategy, which needs a whole number that is either
 * the node's current value or accepted by SwitchNode.isValidCase. ChangeCaseIDListener then either
 * restores the stored value or applies the change. Applying reorders the case within its switch,
 * expands it in the tree and selects it again. RemoveCaseFromSwitch removes the node and moves the
 * selection to its previous sibling, or to the switch when there is none.
 */
package gui.program.switchnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.lang.StringUtils;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.resources.ViewImageResource;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.commandpanels.DefaultCommandPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CaseCard extends DefaultCommandPanel<CaseNode> {

    /**
     * Used after a case value change to expand the moved node's children in the program tree.
     */
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private NumberField caseNumber;
    private JLabel caseNumberLabel;

    @Inject
    protected CaseCard(ViewContext uiContext, ControlProgramTreeStructure controlProgramTreeStructure) {
        super(CaseNode.class, uiContext);
        this.controlProgramTreeStructure = controlProgramTreeStructure;

        uiContext.getHelpIdAssigner().assignHelpId(this, "gui:command_switch_case");
    }

    @Override
    protected void updateCard() {
        setTitle(getNode().toString());
        // A default case has no number of its own, so both the label and the field are hidden for
        // it.
        boolean showCaseNumberInfo = !getNode().isDefaultNode();
        caseNumberLabel.setVisible(showCaseNumberInfo);
        caseNumber.setVisible(showCaseNumberInfo);
        // Concatenating with "" turns the int into its decimal text, so a case value of 3 shows as
        // "3".
        caseNumber.setText(getNode().getCaseValue() + "");
    }

    @Override
    protected void initPanel(JPanel rootPanel) {
        TextResource textResource = getViewContext().getTextResource(TextResource.class);

        CommandNamesResource commandNamesResource = getViewContext().getTextResource(CommandNamesResource.class);
        setTitle(commandNamesResource.Case());

        rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.PAGE_AXIS));

        JLabel explanation = new JLabel(textResource.commandSwitch());
        explanation.setAlignmentX(Component.CENTER_ALIGNMENT);
        explanation.setVerticalAlignment(SwingConstants.TOP);
        rootPanel.add(explanation);

        Component verticalStrut = Box.createVerticalStrut(20);
        rootPanel.add(verticalStrut);

        JPanel caseNumberPanel = new JPanel();
        caseNumberPanel.setAlignmentY(TOP_ALIGNMENT);
        rootPanel.add(caseNumberPanel);
        // With a null layout, the label and the field are placed only by their setBounds
        // coordinates.
        caseNumberPanel.setLayout(null);

        caseNumberLabel = new JLabel(textResource.caseNumber());
        caseNumberLabel.setBounds(0, 6, 170, 32);
        caseNumberPanel.add(caseNumberLabel);

        WidgetFactory widgetFactory = getViewContext().createWidgetFactory();
        // Action events from the field reach ChangeCaseIDListener, which checks the validation
        // state before writing to the node.
        caseNumber = widgetFactory.createNumberField(new ChangeCaseIDListener(), ValueConverter.DUMMY_CONVERTER);
        caseNumber.setHorizontalAlignment(SwingConstants.RIGHT);
        // This placeholder is overwritten by updateCard with the node's actual value.
        caseNumber.setText("1");
        caseNumber.setBounds(170, 7, 170, 31);
        caseNumber.setColumns(5);
        caseNumber.setMode(Mode.WholeNumbers);
        // The strategy's verdict is what DisplayMessageFactory.hasError reports in
        // ChangeCaseIDListener.
        caseNumber.setErrorValidationStrategy(new ValidCaseNumberStrategy());
        caseNumberPanel.add(caseNumber);

        rootPanel.add(Box.createVerticalStrut(220));

        JPanel removePanel = new JPanel();
        rootPanel.add(removePanel);

        JButton removeThisCase = new JButton(ViewImageResource.gtkRemove());
        removeThisCase.setBounds(5, 5, 50, 27);
        removeThisCase.addActionListener(new RemoveCaseFromSwitch());

        removePanel.setLayout(null);
        removePanel.add(removeThisCase);

        JLabel lblNewLabel = new JLabel(textResource.removeThisSwitchCase());
        lblNewLabel.setBounds(60, 10, 397, 15);
        removePanel.add(lblNewLabel);
    }

    final class ChangeCaseIDListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Rejected input is not applied: the field reverts to the value stored on the node.
            if (DisplayMessageFactory.hasError(caseNumber))
                caseNumber.setText(getNode().getCaseValue() + "");
            else
                requestApply();
        }

        @CompoundProgramChange
        public void requestApply() {
            // Input reaching this point already passed the whole-number check, so the fallback of
            // 0 applies only to text that PrimitiveUtils cannot parse.
            int caseId = PrimitiveUtils.parseInteger(caseNumber.getText(), 0);            
            // Entering the unchanged value skips the reordering and reselection.
            if (getNode().getCaseValue() != caseId) {
                getNode().setCaseValue(caseId);
                SwitchNode switchNode = getNode().getSwitchNode();
                // The value is set before reordering, so the switch places the node according to
                // its new value.
                switchNode.reorderCaseNodeInTree(getNode());
                controlProgramTreeStructure.makeChildrenVisible(getNode());
                getNode().setSelected();
            }
        }
    }

    private final class RemoveCaseFromSwitch implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The sibling is read before removeCase, while the node still sits in the switch, so
            // the selection target comes from its old position.
            AbstractProgramNode previousSibling = (AbstractProgramNode) getNode().getPreviousSibling();

            SwitchNode switchNode = getNode().getSwitchNode();
            switchNode.removeCase(getNode());
            
            // When the removed case was the first child, selection falls back to the switch
            // itself.
            if (previousSibling == null)
                previousSibling = switchNode;
            previousSibling.setSelected();
        }
    }

    private final class ValidCaseNumberStrategy implements ValidationStrategy {
        @Override
        public boolean isValid(String uncheckedString) {
            if (PrimitiveUtils.isInteger(uncheckedString)) {
                int intVal = PrimitiveUtils.parseInteger(uncheckedString, 0);
                // Re-entering this case's own value counts as valid without asking the switch, so
                // an unchanged field is never flagged.
                if (getNode().getCaseValue() == intVal)
                    return true;
                return getNode().getSwitchNode().isValidCase(intVal);
            } else {
                return false;
            }
        }

        @Override
        public String getErrorMessage(String uncheckedString) {
            TextResource textResource = getViewContext().getTextResource(TextResource.class);
            // Blank input produces an empty message rather than an error text.
            if (StringUtils.isNullOrOnlyWhitespace(uncheckedString))
                return "";
            if (PrimitiveUtils.isInteger(uncheckedString)) {
                int intVal = PrimitiveUtils.parseInteger(uncheckedString, 0);
                // isValid rejects a well-formed int only through isValidCase, so the message
                // reports the value as already defined.
                return textResource.theCaseGivenHasAlreadyBeenDefined(intVal);
            } else {
                try {
                    // A whole number that does not fit into an int
                    new BigInteger(uncheckedString);
                    return textResource.wholeNumberOutOfRange(Integer.MIN_VALUE, "", Integer.MAX_VALUE);
                } catch (NumberFormatException nfe) {
                    return textResource.notANumber();
                }
            }
        }
    }

}
