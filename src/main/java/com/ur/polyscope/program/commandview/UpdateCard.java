package com.ur.polyscope.program.commandview;

// A command card that can be refreshed from its node.
public interface UpdateCard {

    /** Shows the settings of the node anew after they changed. */
    void updateCard(Object data);
}

