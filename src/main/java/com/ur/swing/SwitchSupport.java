package com.ur.swing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the card changed listeners of a flippable panel and tells them of each switch. */
public class SwitchSupport {
    private final List<CardChangedListener> listeners = new CopyOnWriteArrayList<CardChangedListener>();

    public void addCardChangedListener(CardChangedListener listener) {
        listeners.add(listener);
    }

    public void fireCardChanged(Class<? extends CardPanel> nextCard) {
        for (CardChangedListener each : listeners) {
            each.cardChanged(nextCard);
        }
    }
}
