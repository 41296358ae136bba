package com.ur.polyscope.program.nodes.until.contribution;

// One kind of Until condition offered on the Until card.
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.swing.CardPanel;

import javax.swing.Icon;

public interface UntilNodeContribution {
    String getTitle();

    Icon getIcon();

    String getInfo();

    Icon getInfoIcon();

    UntilTypeNode getUntilTypeNode();

    Class<? extends CardPanel> getCardClass();

    boolean hasInfo();
}

