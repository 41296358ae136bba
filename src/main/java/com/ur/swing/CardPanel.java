package com.ur.swing;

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
