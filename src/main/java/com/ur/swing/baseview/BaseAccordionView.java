/*
 * Stacks toggle buttons top to bottom in a transparent panel. Each button is built from an Action
 * and joined to one ButtonGroup, so pressing one deselects the others, and the first button added
 * starts selected. fitSizeToButtons measures every button's natural size, then gives them all the
 * largest width and height.
 */
package com.ur.swing.baseview;

import com.ur.swing.LanguageConfiguration;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/** A column of navigation buttons, one for each item; the pressed item stays selected. */
public class BaseAccordionView extends JPanel {

    private final ButtonGroup group = new ButtonGroup();
    private final List<JToggleButton> buttons = new ArrayList<JToggleButton>();

    public BaseAccordionView() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
    }

    public void setLanguage(LanguageConfiguration.SupportedLanguage language) {
        setLocale(language.getLocale());
    }

    public void addItem(Action action) {
        JToggleButton button = new JToggleButton(action);
        group.add(button);
        buttons.add(button);
        // Only the first button added is selected here, so a new accordion opens on its first
        // item.
        if (buttons.size() == 1) {
            button.setSelected(true);
        }
        add(button);
        revalidate();
    }

    /** Gives every button the width of the widest. */
    public void fitSizeToButtons() {
        int width = 0;
        int height = 0;
        for (JToggleButton each : buttons) {
            // Clearing a size fixed by an earlier call makes the button report its natural size
            // again, so the widths can also shrink after labels change.
            each.setPreferredSize(null);
            width = Math.max(width, each.getPreferredSize().width);
            height = Math.max(height, each.getPreferredSize().height);
        }
        for (JToggleButton each : buttons) {
            Dimension size = new Dimension(width, height);
            each.setPreferredSize(size);
            // BoxLayout stretches components up to their maximum size, so capping it keeps every
            // button at the common size.
            each.setMaximumSize(size);
        }
        revalidate();
    }
}
