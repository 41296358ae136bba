/*
 * Deprecated contract supplying a card panel instance and its class.
 */
package com.ur.view.program;

import com.ur.swing.CardPanel;

@Deprecated
public interface CommandPanelContribution {
    @Deprecated
    CardPanel getCardPanel();

    @Deprecated
    Class<? extends CardPanel> getCardPanelClass();
}
