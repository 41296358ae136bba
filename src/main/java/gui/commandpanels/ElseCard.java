/*
 * Card shown for an Else branch, typed to IfNode, with a header, a description and a button that
 * deletes the card's node through DeleteNodeAction. All components are built once in the
 * constructor from the view context's text resources, and the help id is assigned afterwards.
 * updateCard does nothing because no content depends on the node's state. A GroupLayout puts the
 * header and button in one row, the description below them, and an empty spacer panel near the
 * bottom.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.ViewContext;
import com.ur.util.swing.HTML;
import com.ur.view.action.DeleteNodeAction;
import com.ur.view.program.CommandPanel;

import gui.program.IfNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/*
 * Shown when an Else is selected.
 */
public class ElseCard extends CommandPanel<IfNode> {

    /**
     * Injected action that the remove button runs; the card keeps it for its whole life.
     */
    private final DeleteNodeAction deleteNodeAction;

    @Inject
    ElseCard(final ViewContext viewContext,
            final DeleteNodeAction deleteNodeAction) {
        super(IfNode.class, viewContext);
        this.deleteNodeAction = deleteNodeAction;
        // Both calls use getViewContext, which relies on the superclass constructor having stored
        // the view context first.
        initComponents();
        assignHelpIds();
    }

    private void assignHelpIds() {
        this.getViewContext().getHelpIdAssigner().assignHelpId(
                this, "gui:command_else_condition");
    }

    @Override
    protected void updateCard() {
        // Nothing has to be updated.
    }

    private void initComponents() {

        final JButton removeElseStatementButton = new JButton();
        final JLabel headerLabel = new JLabel();
        final JPanel spacerPanel = new JPanel();
        final JLabel descriptionLabel = new JLabel();
        final TextResource textResource = this.getViewContext().getTextResource(
                TextResource.class);
        final CommandNamesResource commandNamesResource = this.getViewContext().
                getTextResource(
                CommandNamesResource.class);

        // The button text comes from TextResource, while the header below uses
        // CommandNamesResource.
        removeElseStatementButton.setText(textResource.Remove());
        removeElseStatementButton.addActionListener(
                new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                removeElseStatementButtonActionPerformed();
            }
        });

        // The h1 is wrapped in html so that the JLabel renders it as HTML.
        headerLabel.setText(HTML.html(HTML.h1(commandNamesResource.Else())));

        descriptionLabel.setText(textResource.commandElse());

        // A GroupLayout is bound to one host, so it is made for this card and set as this card's
        // layout.
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the description stretches from a preferred width of 397, and the header
        // grows from 315 with a fixed 18-pixel gap before the trailing-aligned remove button.
        layout.setHorizontalGroup(layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.
                createSequentialGroup().addContainerGap().addGroup(layout.
                createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                descriptionLabel,
                GroupLayout.DEFAULT_SIZE,
                397,
                Short.MAX_VALUE).addComponent(spacerPanel,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addComponent(headerLabel,
                GroupLayout.DEFAULT_SIZE,
                315,
                Short.MAX_VALUE).addGap(
                18,
                18,
                18).
                addComponent(
                removeElseStatementButton))).addContainerGap()));
        // Vertically, the header and the button share the top row and the description sits below
        // them; a flexible gap with a preferred size of 219 pushes the spacer down, leaving a
        // fixed 83-pixel gap at the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(layout.
                createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                removeElseStatementButton).addComponent(headerLabel)).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(descriptionLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                219,
                Short.MAX_VALUE).
                addComponent(
                spacerPanel,
                GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).
                addGap(83, 83, 83)));

    }

    /**
     * Passes the node the card currently shows, so the button acts on whichever node last entered
     * this card.
     */
    private void removeElseStatementButtonActionPerformed() {
        this.deleteNodeAction.execute(this.getNode());
    }
}
