package com.ur.swing.card;

import com.ur.swing.CardPanel;

/** A tree node that names the card that shows it. */
public interface GetCardClass {
    Class<? extends CardPanel> getCardClass();
}
