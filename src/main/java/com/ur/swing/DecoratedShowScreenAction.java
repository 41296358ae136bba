package com.ur.swing;

/** A screen action whose look (name, icons, function) its subclass sets. */
public abstract class DecoratedShowScreenAction extends ShowScreenActionImpl {

    protected DecoratedShowScreenAction(Class<? extends CardPanel> screen, FlipManager flipManager, boolean stackCurrentCard) {
        super(screen, flipManager, stackCurrentCard);
    }
}
