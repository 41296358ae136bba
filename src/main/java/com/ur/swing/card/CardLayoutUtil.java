package com.ur.swing.card;

import java.awt.CardLayout;

import javax.swing.JPanel;

/** Shows a named card of a panel laid out by a CardLayout. */
public final class CardLayoutUtil {
    private CardLayoutUtil() {
    }

    public static void flipToCard(JPanel panel, String cardName) {
        ((CardLayout) panel.getLayout()).show(panel, cardName);
    }
}
