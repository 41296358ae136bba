/*
 * Action listener for the card's speed field: it parses the field text, converts it from degrees
 * to radians and stores the result as the speed of the card's SafeHomeNode.
 */
package gui.commandpanels;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;

import gui.program.SafeHomeNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SafeHomeCardClosure2
        implements ActionListener {

    final SafeHomeCard card;

    SafeHomeCardClosure2(SafeHomeCard card) {
        this.card = card;
    }

    /**
     * Degrees typed in the field become radians on the node; for example, 90 is stored as about
     * 1.571.
     */
    @Override
    @CompoundProgramChange
    public void actionPerformed(final ActionEvent evt) {
        // Skip events fired while the card is refreshing its own fields
        if (!card.isUpdating) {
            ((SafeHomeNode) card.getNode()).setSpeed(Math.toRadians(PrimitiveUtils.parseDouble(card.speedField.getText())));
        }
    }
}
