/*
 * Edits a PalletNode's two flags that decide whether it carries a sequence before its first point
 * and one after its last point. The constructor builds the check boxes and wires each one to write
 * its state straight into the node. It then lays them in a bordered options panel under a header
 * and a description. updateCard copies the node's flags into the boxes whenever the card is
 * refreshed, so node and boxes mirror each other in both directions.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.view.program.CommandPanel;

import gui.program.PalletNode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

public class PalletCard extends CommandPanel<PalletNode> {

    private JCheckBox sequenceAfterEndCheckBox;
    private JCheckBox sequenceBeforeStartChekcBox;
    private final ViewContext viewContext;

    @Inject
    PalletCard(ViewContext viewContext) {
        super(PalletNode.class);
        this.viewContext = viewContext;
        initComponents();
        assignHelpIds();
    }

    private void assignHelpIds() {
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_pallet");
    }

    @Override
    protected void updateCard() {
        // JCheckBox.setSelected fires an item event when the state actually changes, so this
        // refresh also runs the listeners below, which write the same value back to the node.
        sequenceBeforeStartChekcBox.setSelected(getNode().getHasBeforeStartSequence());
        sequenceAfterEndCheckBox.setSelected(getNode().getHasAfterEndSequence());
    }

    private void initComponents() {
        CommandNamesResource palletCommand = viewContext.getTextResource(CommandNamesResource.class);
        TextResource specialTextsResouce = viewContext.getTextResource(TextResource.class);

        sequenceBeforeStartChekcBox = new JCheckBox(specialTextsResouce.specialProgramSequenceBeforeTheFirstPoint());
        // Each toggle maps SELECTED to true and DESELECTED to false. getNode() is read at event
        // time, so the listener follows whichever node the card currently shows.
        sequenceBeforeStartChekcBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                getNode().setHasBeforeStartSequence(evt.getStateChange() == ItemEvent.SELECTED);
            }
        });

        sequenceAfterEndCheckBox = new JCheckBox(specialTextsResouce.specialProgramSequenceAfterTheLastPoint());
        sequenceAfterEndCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                getNode().setHasAfterEndSequence(evt.getStateChange() == ItemEvent.SELECTED);
            }
        });

        JPanel optionsPanel = viewContext.createFormBuilder()
                .component(sequenceBeforeStartChekcBox, FormBuilder.PanelConstraints.INDENT).end()
                .component(sequenceAfterEndCheckBox, FormBuilder.PanelConstraints.INDENT).end(2)
                .getPanel();

        // Draws an outline in the between-card colour plus 5 pixels of empty space above the first
        // check box inside it.
        optionsPanel.setBorder(new CompoundBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR), BorderFactory.createEmptyBorder(5, 0, 0, 0)));

        viewContext.createFormBuilder()
                .headerLabel(palletCommand.Pallet(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
                .description(specialTextsResouce.commandPallet(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS, FormBuilder.PanelConstraints.SPAN_12_ROWS).end(20)
                .spacer().end(2)
                .component(optionsPanel, FormBuilder.PanelConstraints.SPAN_2_COLUMNS, FormBuilder.PanelConstraints.SPAN_3_ROWS).end(3)
                .setOnPanel(this);
    }
}
