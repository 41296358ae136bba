package com.ur.swing;

import java.awt.BorderLayout;

/** A card that shows another card and passes entering and leaving on to it. */
public abstract class CardPanelWrapper<X extends CardPanel> extends CardPanel {
    private final X panel;

    protected CardPanelWrapper(X panel) {
        this.panel = panel;
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }


    @Override
    public void setFlipManager(FlipManager flipManager) {
        super.setFlipManager(flipManager);
        panel.setFlipManager(flipManager);
    }

    @Override
    public void enter(Object data) {
        super.enter(data);
        panel.enter(data);
    }

    @Override
    public Object exit() {
        return panel.exit();
    }
}
