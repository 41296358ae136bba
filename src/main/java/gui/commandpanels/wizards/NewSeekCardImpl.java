/*
 * The card of a Seek node whose kind is not chosen yet: two buttons make it a stacking or a
 * destacking, which also gives it the child nodes that kind needs.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import gui.program.EntityFactory;
import gui.program.StackNode;

import javax.inject.Inject;
import javax.swing.JButton;

public class NewSeekCardImpl extends NewSeekCard {
    /**
     * Only the stacking name is defined here; SEEK_DESTACK comes from the base class.
     */
    public static final String SEEK_STACK = "seek_stack.NewSeekCard";

    private final EntityFactory entityFactory;

    @Inject
    NewSeekCardImpl(ViewContext viewContext, EntityFactory entityFactory) {
        this.entityFactory = entityFactory;
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(viewContext.getTextResource(CommandNamesResource.class).Seek(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                component(createButton(textResource.commandStacking(), SEEK_STACK, StackNode.Type.STACK), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(createButton(textResource.commandDestacking(), SEEK_DESTACK, StackNode.Type.DESTACK), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_seek");
    }

    /**
     * On click the button hands the node and its fixed type to
     * entityFactory.setTypeAndAdjustNodes. The button itself does not refresh the card.
     */
    private JButton createButton(String text, String name, final StackNode.Type type) {
        JButton button = new JButton(text);
        button.setName(name);
        button.addActionListener(e -> entityFactory.setTypeAndAdjustNodes(getNode(), type));
        return button;
    }

    /**
     * Left empty: the card holds only two fixed buttons, and nothing on it depends on the node's
     * state.
     */
    @Override
    protected void updateCard() {
    }
}
