/*
 * Panel for editing the If branch of an IfNode program command: the shared expression field bound to
 * the node, the separate-thread flag, and buttons that add an ElseIf right after the If and an Else at
 * the end of the block (only while the block has none).
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.ProgramRootNode;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edits the If branch of an IfNode. updateCard copies the node's expression, separate-thread flag
 * and Else state into the widgets, and listeners write the user's changes back to the node. The
 * injected ExpressionField is bound to the node on every updateCard, and its action events call
 * textHasChanged on the node. Both insert buttons take a new node from the EntityFactory and pass
 * it to insertAfter, which asks the If node for the index and inserts through the program tree
 * model. The Else button stays disabled while the block has an Else, suppressed or not, so the
 * card offers no second Else.
 */
public class IfCard extends CommandPanel<IfNode> {

    /**
     * Shared expression editor; it is not bound to a node here but rebound to whichever node the
     * card shows in updateCard.
     */
    private final ExpressionField expEdit;
    private final EntityFactory entityFactory;
    /**
     * Its selection mirrors isCheckConditionInSeperateThread, and its ItemListener writes user
     * changes back to the node.
     */
    private final JCheckBox checkConditionContinuouslyCheckBox = new JCheckBox();
    /**
     * Kept as a field, unlike the local ElseIf button, because both updateCard and its own
     * listener change its enabled state.
     */
    private final JButton addElseButton = new JButton();

    @Inject
    IfCard(final ViewContext viewContext, final ExpressionField expEditor, final EntityFactory entityFactory) {
        super(IfNode.class, viewContext);
        this.expEdit = expEditor;
        this.entityFactory = entityFactory;
        initComponents();
        getViewContext().getHelpIdAssigner().assignHelpId(this, "gui:command_if_condition");
    }

    @Override
    protected void updateCard() {
        // Rebinding on each refresh makes expression edits go to the node now shown, not to one
        // shown earlier.
        expEdit.setNodeWithExpression(getNode());
        // When this changes the state, setSelected fires the item listener, which writes the same
        // value back to the node.
        checkConditionContinuouslyCheckBox.setSelected(getNode().isCheckConditionInSeperateThread());
        // Enabled only when the node finds neither an Else nor a suppressed Else in its block.
        addElseButton.setEnabled(getNode().findElseNodeOrSuppressedElseNode() == null);
    }

    private void initComponents() {
        TextResource textResource = getViewContext().getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = getViewContext().getTextResource(CommandNamesResource.class);

        expEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getNode().textHasChanged();
            }
        });
        // FlowLayout gives each child its preferred size, so this fixes the field at 500 by 28
        // pixels.
        expEdit.setPreferredSize(new Dimension(500, 28));
        checkConditionContinuouslyCheckBox.setText(textResource.checkExpressionContinuously());
        checkConditionContinuouslyCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                // SELECTED stores true and DESELECTED stores false.
                getNode().setCheckConditionInSeperateThread(evt.getStateChange() == ItemEvent.SELECTED);
            }
        });

        JButton addElseIfButton = new JButton(textResource.insertNode(commandNamesResource.ElseIf()));
        addElseIfButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Each click inserts another ElseIf; the card sets no limit on how many.
                insertAfter(entityFactory.createElseIfNode());
            }
        });
        addElseButton.setText(textResource.insertNode(commandNamesResource.Else()));
        addElseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertAfter(entityFactory.createElseNode());
                // Disabled at once rather than waiting for the next updateCard, so a quick second
                // click cannot insert a second Else.
                addElseButton.setEnabled(false);
            }
        });

        JPanel expressionRow = new JPanel(new FlowLayout(FlowLayout.LEADING));
        expressionRow.add(new JLabel(commandNamesResource.If()));
        expressionRow.add(expEdit);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING));
        buttons.add(addElseIfButton);
        buttons.add(addElseButton);

        // PAGE_AXIS stacks the added rows from top to bottom in the order they are added below.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(new JLabel(HTML.html(HTML.h1(commandNamesResource.If()))));
        add(new JLabel(textResource.commandIfStatemen()));
        add(expressionRow);
        add(checkConditionContinuouslyCheckBox);
        add(buttons);
    }

    /**
     * Inserts an ElseIf or Else node where the If node places it: an ElseIf right after the If, an
     * Else at the end of the block.
     */
    private void insertAfter(IfNode node) {
        IfNode ifNode = getNode();
        // The new node becomes a sibling of the If, so the If's parent is the insertion parent.
        AbstractProgramNode parent = (AbstractProgramNode) ifNode.getParent();
        // The insert goes through the root's program tree model, and getIndexAfter returns an
        // index that depends on which kind of node is passed.
        ProgramRootNode.get(ifNode).getProgramTreeModel().insertNodeInto(node, parent, ifNode.getIndexAfter(node));
    }
}
