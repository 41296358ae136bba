/*
 * Lets a help screen hand over its card panel and card class.
 */
package com.ur.view.help;

import com.ur.swing.CardPanel;

public interface HelpPanel {

    CardPanel getHelpCardPanel();

    Class<? extends CardPanel> getHelpClass();

}
