/*
 * A run panel is just an EnterExitCard and adds no methods.
 */
package gui.polyscope;

import com.ur.swing.card.EnterExitCard;

public interface RunPanel extends EnterExitCard {
}
