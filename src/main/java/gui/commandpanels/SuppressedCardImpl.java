/*
 * The card of a suppressed node: it names the command that is suppressed (it stays in the program
 * but is skipped) and lets the user keep a comment on it.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.InputField;
import com.ur.swing.ViewContext;

import javax.inject.Inject;
import javax.swing.JLabel;

public class SuppressedCardImpl extends SuppressedCard {
    /**
     * Built from the base class's simple name, so the value is "setComment.SuppressedCard" and not
     * the name of this subclass.
     */
    public static final String SET_COMMENT = "setComment." + SuppressedCard.class.getSimpleName();

    private final JLabel suppressedNodeLabel = new JLabel();
    private final InputField commentField = new InputField();

    @Inject
    SuppressedCardImpl(ViewContext viewContext) {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        commentField.setFocusable(false);
        commentField.setName(SET_COMMENT);
        // The comment reaches the node only when the field fires its action event. Text typed
        // without one is replaced the next time updateCard copies the node's comment back into the
        // field.
        commentField.addActionListener(e -> getNode().setCommentString(commentField.getText()));

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(viewContext.getTextResource(CommandNamesResource.class).Suppress(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                label(suppressedNodeLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                label(textResource.commentOnThisSuppressedNode(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(commentField, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
    }

    /**
     * Only copies node state into the two widgets and never writes back to the node.
     */
    @Override
    protected void updateCard() {
        // String.valueOf shows a missing suppressed node as the text "null" instead of throwing.
        // Otherwise the label shows the node's own toString.
        suppressedNodeLabel.setText(String.valueOf(getNode().getSuppressedNode()));
        commentField.setText(getNode().getCommentString());
    }
}
