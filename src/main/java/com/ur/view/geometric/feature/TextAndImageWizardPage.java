/*
 * Static wizard page showing a description and an image, stacked vertically below the page title,
 * with Next and Previous always enabled and Finish disabled.
 */
package com.ur.view.geometric.feature;

import com.ur.swing.wizard.AbstractWizardPage;
import com.ur.swing.wizard.ButtonEvent;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A Wizard page that shows a title, a description and an image underneath it.
 */
public class TextAndImageWizardPage extends AbstractWizardPage {

    /**
     * Constructor.
     *
     * @param title the title of the page
     * @param desc the description, shown as an HTML formatted label.
     * @param image the image shown under the description.
     */
    public TextAndImageWizardPage(String title, String desc, Icon image) {
        super(title);

        // set layout
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // add a 10 pixel space underneath the title/header of the wizard page
        final int offset = 10;
        add(Box.createVerticalStrut(offset));

        // add description
        final JLabel descriptionLabel = toHTMLFormattedJLabel(desc);
        int maxwidth;
        // The description width follows the image: 400 pixels with no image, otherwise the image
        // width plus 40, so a 300-pixel image gives 340; height is capped at 100.
        if (image == null) {
            maxwidth = 400;
        } else {
            final int extra = 40;
            maxwidth = image.getIconWidth() + extra;
        }
        final int vertical = 100;
        descriptionLabel.setMaximumSize(new Dimension(maxwidth, vertical));

        add(descriptionLabel);

        // add image
        final JLabel imageLabel = new JLabel(image);
        // Centres the image horizontally within the vertical box.
        imageLabel.setAlignmentX(0.5f);
        add(imageLabel);

        // A filler whose preferred and maximum height are Short.MAX_VALUE takes up the leftover
        // space, keeping the text and image at the top.
        add(new Box.Filler(new Dimension(0, 0), new Dimension(0, Short.MAX_VALUE), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)));
    }


    /**
     * Sets up the wizard buttons to make it possible to continue.
     */
    @Override
    public void setupWizardButtons() {
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, AbstractWizardPage.BUTTON_NEXT);
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, AbstractWizardPage.BUTTON_PREV);
        fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, AbstractWizardPage.BUTTON_FINISH);
    }

    /**
     * Entering and leaving carry no data, and exit always returns null.
     */
    @Override
    public void enter(Object data) {
        // Empty implementation
    }

    @Override
    public Object exit() {
        return null;
    }
}
