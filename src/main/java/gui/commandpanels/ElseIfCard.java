/*
 * Panel for editing one else-if branch of an IfNode program command: it binds the shared
 * expression field to the node, mirrors the node's separate-thread flag in a check box, and offers
 * buttons that insert a new else-if right after this one or delete this node. The constructor
 * builds the widgets and then assigns the help id, both through the view context given to the base
 * class. updateCard copies node state into the widgets each time the card shows a node. Edits flow
 * back through listeners: an action event in the expression field calls textHasChanged on the
 * node, and the check box writes the separate-thread flag.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.util.swing.HTML;
import com.ur.view.action.DeleteNodeAction;
import com.ur.view.program.CommandPanel;

import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.ProgramRootNode;

import java.awt.Dimension;
import java.awt.event.ItemEvent;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class ElseIfCard extends CommandPanel<IfNode> {
    /**
     * Injected expression editor that is also the text field placed in the layout, so rebinding it
     * in updateCard is what changes the condition on display.
     */
    private final ExpressionField expEdit;
    private final EntityFactory entityFactory;
    /**
     * Performs the removal for the remove button; the card only passes it the current node.
     */
    private final DeleteNodeAction deleteNodeAction;
    
    @Inject
    ElseIfCard(final ViewContext viewContext, final ExpressionField expEditor, final EntityFactory entityFactory, DeleteNodeAction deleteNodeAction) {
        // The view context goes to the base class here and is read back through getViewContext by
        // initComponents and assignHelpIds, so both must run after this call and after the fields
        // are set.
        super(IfNode.class, viewContext);
        this.deleteNodeAction = deleteNodeAction;
        expEdit = expEditor;
        this.entityFactory = entityFactory;
        
        initComponents();
        assignHelpIds();
    }
    
    private void assignHelpIds() {
        getViewContext().getHelpIdAssigner().assignHelpId(this, "gui:command_else_condition");
    }

    @Override
    protected void updateCard() {
        // Rebinds the one editor instance to whichever IfNode is current, so it must run each time
        // the card is updated.
        expEdit.setNodeWithExpression(getNode());
        // setSelected fires the item listener only when the state actually changes; that listener
        // then writes the same value back to the node and flips the help text.
        checkConditionContinuouslyCheckBox.setSelected(getNode().isCheckConditionInSeperateThread());
    }
    
                          
    private void initComponents() {

        JButton insertElseIfButton = new JButton();
        JButton removeElseIfButton = new JButton();
        JLabel headerLabel = new JLabel();
        JPanel spacerPanel = new JPanel();
        // ExpressionField is a JTextField, so the injected editor is placed in the layout
        // directly; this local only aliases expEdit.
        JTextField expressionTextField = expEdit;
        JLabel elseIfLabel = new JLabel();
        checkConditionContinuouslyCheckBox = new JCheckBox();
        checkConditionContinuouslyHelpText = new JLabel();
        JLabel descriptionLabel = new JLabel();
        // Spacer fixed at 10 pixels wide that may stretch vertically up to 32767, placed to the
        // right of the expression row.
        javax.swing.Box.Filler filler1 = new javax.swing.Box.Filler(new Dimension(10, 0), new Dimension(10, 0), new Dimension(10, 32767));
        
        TextResource textResource = getViewContext().getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = getViewContext().getTextResource(CommandNamesResource.class);

        insertElseIfButton.setText(textResource.insertNode(commandNamesResource.ElseIf())); // NOI18N
        insertElseIfButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insertElseIfButtonActionPerformed();
            }
        });

        removeElseIfButton.setText(textResource.confirmRemoveThisCommand(commandNamesResource.ElseIf())); // NOI18N
        removeElseIfButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeElseIfButtonActionPerformed();
            }
        });

        headerLabel.setText(HTML.html(HTML.h1(commandNamesResource.ElseIf()))); // NOI18N

        // An action event from the field tells the node the card shows at that moment that its
        // text changed; getNode is read at event time, not captured.
        expressionTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                getNode().textHasChanged();
            }
        });
        expressionTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        expressionTextField.setPreferredSize(new Dimension(300, 28));

        elseIfLabel.setText(commandNamesResource.ElseIf()); // NOI18N

        checkConditionContinuouslyCheckBox.setText(textResource.checkExpressionContinuously()); // NOI18N
        checkConditionContinuouslyCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                checkConditionContinuouslyCheckBoxItemStateChanged(evt);
                // The help label's visibility follows the check box selection, so it is shown when
                // checked and hidden otherwise.
                checkConditionContinuouslyHelpText.setVisible(checkConditionContinuouslyCheckBox.isSelected());
            }
        });
        
        // A new JCheckBox is unselected, so the help text starts hidden.
        checkConditionContinuouslyHelpText.setVisible(checkConditionContinuouslyCheckBox.isSelected());
        checkConditionContinuouslyHelpText.setText(textResource.checkExpressionContinuouslyHelpText()); // NOI18N
        
        descriptionLabel.setText(textResource.commandElseIf());

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(elseIfLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(expressionTextField, GroupLayout.DEFAULT_SIZE, 706, Short.MAX_VALUE)
                                    .addComponent(checkConditionContinuouslyCheckBox, GroupLayout.PREFERRED_SIZE, 454, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(24, 24, 24)
                                        .addComponent(checkConditionContinuouslyHelpText, GroupLayout.DEFAULT_SIZE, 706, GroupLayout.PREFERRED_SIZE))
                                    .addGap(0, 0, Short.MAX_VALUE)))
                            .addComponent(expressionTextField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE))
                        .addGap(2, 2, 2)
                        .addComponent(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(headerLabel, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                        .addGap(423, 423, 423))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(spacerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(insertElseIfButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(removeElseIfButton))
                            .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, 542, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(62, Short.MAX_VALUE))))
        );
        // Vertical order from top: heading, description, expression row baseline-aligned with its
        // label, check box, help text, a stretchable gap of at least 31, the empty panel, a fixed
        // 46-pixel gap and the two buttons side by side.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(headerLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(expressionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(elseIfLabel, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(35, 35, 35)
                        .addComponent(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkConditionContinuouslyCheckBox)
                .addComponent(checkConditionContinuouslyHelpText)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
                .addComponent(spacerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(46, 46, 46)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(insertElseIfButton)
                    .addComponent(removeElseIfButton))
                .addContainerGap())
        );
    }                         

    /**
     * Hands the shown node to DeleteNodeAction; the card does nothing further after this call.
     */
    private void removeElseIfButtonActionPerformed() {
       deleteNodeAction.execute(getNode());
    }

    /**
     * Creates a fresh else-if node and inserts it as the next sibling of the node this card shows.
     */
    private void insertElseIfButtonActionPerformed() {
        IfNode node = getNode();
        IfNode elseIfNode = entityFactory.createElseIfNode();
        // Assumes the node has a parent of type AbstractProgramNode; a node with no parent or
        // another parent type fails here.
        AbstractProgramNode parent = (AbstractProgramNode) node.getParent();

        // The new node goes right after the current one among its siblings: a node at index 2
        // gives index 3, and later siblings move down by one.
        int index = parent.getIndex(node) + 1;
        ProgramRootNode programRootNode = ProgramRootNode.get(node);
        // The insert is done through the program tree model reached from the node's root, not on
        // the parent node itself.
        programRootNode.getProgramTreeModel().insertNodeInto(elseIfNode, parent, index);
    }

    private void checkConditionContinuouslyCheckBoxItemStateChanged(ItemEvent evt) {
        // SELECTED turns on checking the condition in a separate thread; the other state change,
        // DESELECTED, turns it off.
        getNode().setCheckConditionInSeperateThread(evt.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * Assigned in initComponents rather than at declaration, so these are non-final and null until
     * the constructor has run it.
     */
    private JCheckBox checkConditionContinuouslyCheckBox;
    private javax.swing.JLabel checkConditionContinuouslyHelpText;
}
