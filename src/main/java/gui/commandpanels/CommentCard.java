/*
 * Edit card for a CommentNode with a single input field. updateCard copies the node's comment into
 * the field, and an action event from the field writes its text back to the node. The constructor
 * builds the form once and assigns the card's help id.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.InputField;
import com.ur.swing.ViewContext;
import com.ur.view.program.CommandPanel;

import gui.program.CommentNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;

public class CommentCard extends CommandPanel<CommentNode> {
    public final static String SET_COMMENT = "GeomCardSetComment";

    private com.ur.swing.InputField commentField;

    @Inject
    CommentCard(ViewContext viewContext) {
        super(CommentNode.class, viewContext);

        initComponents();

        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_comment");
    }

    InputField getCommentField() {
        return commentField;
    }

    @Override
    protected void updateCard() {
        commentField.setText(getNode().getCommentString());
    }

    private void initComponents() {
        ViewContext viewContext = getViewContext();
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        CommandNamesResource commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);

        commentField = new InputField();
        // The field cannot take keyboard focus, and its text reaches the node only through an
        // action event.
        commentField.setFocusable(false);
        commentField.setName(SET_COMMENT);

        commentField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The text is stored exactly as the field holds it, with no trimming or checks.
                getNode().setCommentString(commentField.getText());
            }
        });

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(commandNamesResource.Comment(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                end(2).
                label(textResource.pleaseEnterComment(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(commentField, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
    }
}
