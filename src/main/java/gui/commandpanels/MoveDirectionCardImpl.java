/*
 * The card of a Direction node: a drop-down chooses the axis along which the tool moves (X+ ... Z-);
 * choosing one writes it to the node in place of an expression.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.util.Optional;

import gui.program.direction.DirectionsLookup;

import javax.inject.Inject;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Shows and sets the direction of the card's node through one combo box that lists every
 * DirectionsLookup.Direction. updateCard selects the node's current direction, or clears the
 * selection when it has none, with updating set so the selection is not written back. A user
 * choice is wrapped in Optional.of and passed to setDirectionCompound. Each entry is drawn with
 * its label field rather than with toString.
 */
public class MoveDirectionCardImpl extends MoveDirectionCard {
    /**
     * Built from the superclass's simple name, giving "directionSelector.MoveDirectionCard".
     */
    public static final String DIRECTION_SELECTOR = "directionSelector." + MoveDirectionCard.class.getSimpleName();

    private final JComboBox<DirectionsLookup.Direction> directionComboBox =
            new JComboBox<DirectionsLookup.Direction>(DirectionsLookup.Direction.values());
    /**
     * True only inside updateCard, so the action events it triggers do not write to the node.
     */
    private boolean updating;

    @Inject
    MoveDirectionCardImpl(ViewContext viewContext) {
        directionComboBox.setName(DIRECTION_SELECTOR);
        directionComboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                                   boolean isSelected, boolean cellHasFocus) {
                // Directions show their label field; any other value, such as null, is shown
                // unchanged.
                Object label = value instanceof DirectionsLookup.Direction ? ((DirectionsLookup.Direction) value).label : value;
                return super.getListCellRendererComponent(list, label, index, isSelected, cellHasFocus);
            }
        });
        directionComboBox.addActionListener(e -> {
            Object selected = directionComboBox.getSelectedItem();
            // The null check matters because updateCard clears the selection with null, and
            // Optional.of would reject a null value.
            if (!updating && selected != null) {
                getNode().setDirectionCompound(Optional.of((DirectionsLookup.Direction) selected));
            }
        });

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(viewContext.getTextResource(CommandNamesResource.class).Direction(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                label(viewContext.getTextResource(TextResource.class).commandDirection(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(directionComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
    }

    @Override
    protected void updateCard() {
        updating = true;
        Optional<DirectionsLookup.Direction> direction = getNode().getSelectedDirection();
        // An empty Optional becomes null, which clears the combo box selection instead of keeping
        // the previous direction.
        directionComboBox.setSelectedItem(direction.isPresent() ? direction.get() : null);
        updating = false;
    }
}
