package com.ur.swing.card;

/** A view that is entered with data when shown and exited when left. */
public interface EnterExitCard {
    void enter(Object data);

    Object exit();
}
