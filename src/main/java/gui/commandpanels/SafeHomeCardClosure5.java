/*
 * Item listener that, on selection, sets the card's SafeHomeNode to the SPEED_AND_ACCELERATION
 * position option and then calls selectionChanged.
 */
package gui.commandpanels;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;

import gui.program.AdvancedPositionOptionType;
import gui.program.SafeHomeNode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SafeHomeCardClosure5
        implements ItemListener {

    final SafeHomeCard card;

    SafeHomeCardClosure5(SafeHomeCard card) {
        this.card = card;
    }

    @Override
    @CompoundProgramChange
    public void itemStateChanged(final ItemEvent evt) {
        if ((evt.getStateChange() == ItemEvent.SELECTED) && !card.isUpdating) {
            ((SafeHomeNode) card.getNode()).setAdvancedPositionOptionType(AdvancedPositionOptionType.SPEED_AND_ACCELERATION);
            // Called after the node update, so the card already sees the new option type when it
            // reacts.
            card.selectionChanged();
        }
    }
}
