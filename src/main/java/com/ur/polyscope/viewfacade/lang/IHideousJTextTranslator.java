/*
 * Replaces the text of a button, or the title of a panel's titled border, by its translation.
 */
package com.ur.polyscope.viewfacade.lang;

import javax.swing.JButton;
import javax.swing.JPanel;

public interface IHideousJTextTranslator {

    void translateJText(JButton button);

    void translateJText(JPanel panel);
}
