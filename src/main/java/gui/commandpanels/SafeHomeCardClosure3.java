/*
 * Forwards each action event to the card's accelerationFieldActionPerformed, which does all the
 * handling; the event itself is ignored and no isUpdating check runs here.
 */
package gui.commandpanels;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SafeHomeCardClosure3
        implements ActionListener {

    final SafeHomeCard card;

    SafeHomeCardClosure3(SafeHomeCard card) {
        this.card = card;
    }

    @Override
    @CompoundProgramChange
    public void actionPerformed(final ActionEvent evt) {
        card.accelerationFieldActionPerformed();
    }
}
