package com.ur.swing;

/** Told which card a flip manager is about to show, before it is entered. */
public interface CardChangedListener {
    void cardChanged(Class<? extends CardPanel> nextCard);
}
