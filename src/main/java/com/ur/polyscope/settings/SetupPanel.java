/*
 * The settings screen of the header menu. The program contributes no settings to it yet: it shows its title.
 */
package com.ur.polyscope.settings;

import com.ur.i18n.TextResource;
import com.ur.swing.CardPanel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class SetupPanel extends CardPanel {

    @Inject
    public SetupPanel(TextResource textResource) {
        setLayout(new BorderLayout());
        add(new JLabel(textResource.tabSetup(), SwingConstants.CENTER), BorderLayout.NORTH);
    }
}
