/*
 * Panel for an EventNode command: a heading, a description and a centered expression field holding
 * the event condition. updateCard binds the injected expression editor to the current node each
 * time the card is shown, and an action event in the field calls textHasChanged on that node.
 * Widgets are built first and the help id assigned after, both reading the view context passed to
 * the base constructor.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.util.swing.HTML;
import com.ur.view.program.CommandPanel;

import gui.program.EventNode;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class EventCard extends CommandPanel<EventNode> {
    
    private final ExpressionField expressionEditor;
    
    @Inject
    EventCard(final ViewContext viewContext, final ExpressionField expEditor) {
        // The view context handed to the base class is read back later through getViewContext by
        // initComponents and assignHelpIds.
        super(EventNode.class, viewContext);
        expressionEditor = expEditor;
        
        initComponents();
        assignHelpIds();
    }
    
    private void assignHelpIds() {
        ViewContext viewContext = getViewContext();
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_event");
    }

    @Override
    protected void updateCard() {
        expressionEditor.setNodeWithExpression(getNode());
    }
                     
    private void initComponents() {

        JLabel headerLabel = new JLabel();
        // The injected editor is itself a JTextField and goes into the layout directly; this local
        // is only an alias.
        JTextField conditionTextField = expressionEditor;
        JLabel descriptionLabel = new JLabel();
        
        ViewContext context = getViewContext();
        
        TextResource textResource = context.getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = context.getTextResource(CommandNamesResource.class);
        
        headerLabel.setText(HTML.html(HTML.h1(commandNamesResource.Event()))); // NOI18N
        
        conditionTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The listener calls getNode when the event fires, so it always notifies the node the card
        // shows at that moment.
        conditionTextField.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                getNode().textHasChanged();
            }
        });

        descriptionLabel.setText(textResource.commandEvent());

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(conditionTextField)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(headerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(445, 445, 445))
                    .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, 547, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The condition field is fixed at 28 pixels high, and the closing gap of at least 506
        // keeps all content pressed to the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(headerLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conditionTextField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(506, Short.MAX_VALUE))
        );
    }
}
