package com.ur.swing;

import com.ur.swing.flippable.FlippablePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A screen or part of a screen that a flip manager shows. It is entered with data when shown and
 * exited when left; exit returns the state that entering it again (after navigating back) needs.
 * Switch requests of a card go to its flip manager.
 */
public class CardPanel extends JPanel {

    protected FlipManager flipManager;

    private Object dataObject;

    public void enter(Object data) {
        dataObject = data;
    }

    public Object exit() {
        return dataObject;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    /** The card's flip manager: the one it was given, or else that of the flip manager holding it. */
    public FlipManager getFlipManager() {
        if (flipManager != null) {
            return flipManager;
        }
        for (Container parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof FlipManager) {
                return (FlipManager) parent;
            }
        }
        return null;
    }

    public void switchTo(Class<? extends CardPanel> cardClass) {
        switchTo(cardClass, null);
    }

    public void switchTo(Class<? extends CardPanel> cardClass, Object data) {
        FlipManager manager = getFlipManager();
        if (manager != null) {
            manager.switchTo(cardClass, data);
        }
    }

    public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object data) {
        FlipManager manager = getFlipManager();
        if (manager != null) {
            manager.stackCurrentCardAndSwitchTo(cardClass, data);
        }
    }

    public void navigateBack() {
        FlipManager manager = getFlipManager();
        if (manager != null) {
            manager.navigateBack();
        }
    }

    /**
     * The card the user sees: from the topmost flip manager above this card down through the
     * cards they show, and the cards that flippable panels inside those cards show.
     */
    public CardPanel getCurrentPanel() {
        CardPanel root = this;
        for (FlipManager manager = getFlipManager(); manager instanceof CardPanel; manager = root.getFlipManager()) {
            root = (CardPanel) manager;
        }
        return innermostShownCard(root);
    }

    private static CardPanel innermostShownCard(CardPanel card) {
        CardPanel next = card instanceof FlippablePanel ? ((FlippablePanel) card).getCurrentCard() : shownCardInside(card);
        return next == null ? card : innermostShownCard(next);
    }

    private static CardPanel shownCardInside(Container container) {
        for (Component each : container.getComponents()) {
            if (each instanceof FlippablePanel && ((FlippablePanel) each).getCurrentCard() != null) {
                return ((FlippablePanel) each).getCurrentCard();
            }
            if (each instanceof Container) {
                CardPanel inside = shownCardInside((Container) each);
                if (inside != null) {
                    return inside;
                }
            }
        }
        return null;
    }

    /** Gives the labels of the card's title panel the title font. */
    protected void configureTitle(Font font, JPanel titlePanel) {
        setFontOfLabels(font, titlePanel);
    }

    private static void setFontOfLabels(Font font, Container container) {
        for (Component each : container.getComponents()) {
            if (each instanceof JLabel) {
                each.setFont(font);
            } else if (each instanceof Container) {
                setFontOfLabels(font, (Container) each);
            }
        }
    }
}
